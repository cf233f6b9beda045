#!/bin/bash
# Build step run by the pom: unpacks every AAR that Maven copied, puts its classes on the class path and links all resources with aapt.
set -e
T=target
mkdir -p $T/classes/com/android/tools $T/generated-sources/r
res=(); pkgs=()
for f in $T/aar/*.aar; do
  d=${f%.aar}
  if [ ! -d "$d" ]; then
    unzip -qo "$f" -d "$d"
    # aapt refuses an android: attribute that a styleable redeclares with a format, the short <id/> form and a layout's forward @id
    for v in "$d"/res/values*/*.xml; do [ -f "$v" ] && sed -i -E 's/<attr format="[a-z|]+" name="android:/<attr name="android:/g; s/<id name=/<item type="id" name=/g' "$v"; done
    for v in "$d"/res/layout*/*.xml; do [ -f "$v" ] && sed -i 's/"@id\//"@+id\//g' "$v"; done
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}"):braneto.com.sighomesdk" -F $T/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/classes/com/android/tools/test_config.properties
