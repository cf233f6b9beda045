/*
 * Shortens a message in a TextView to a set number of lines ending in an expand icon, and switches
 * to the full text with a collapse icon when tapped. createImg first shows the whole message,
 * then, once the view has been laid out, checks the line count; only if it exceeds mLines does it
 * cut the text at the end of line mLines and put the open icon there. A clickable span covers the
 * text, and its onClick flips the shared spread flag and rebuilds the spannable in the other
 * state.
 */
package braneto.com.sighome.sigguanjia.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

/**
 * 可更多文字的工具类：具有展开与折叠功能
 */
public class UtilMoreText {
    private static final String TAG = "UtilMoreText";

    private TextView mTextView;     //TextView
    private Drawable mDrawableOpen; //展开的图标
    private Drawable mDrawableClose;//折叠的图标
    private String mOriMsg;         //原始消息
    /**
     * True while the shortened text is shown; the click handler reads it to choose which way to
     * switch.
     */
    private boolean spread = true;  //是否展开
    private int mLines = 5;         //显示行数

    private int defaultColor = Color.parseColor("#666666");

    public UtilMoreText(TextView tv, String Msg, Drawable drawableOpen, Drawable drawableClose) {
        mTextView = tv;
        mOriMsg = Msg;
        mDrawableOpen = drawableOpen;
        mDrawableClose = drawableClose;
    }

    public UtilMoreText setLines(int line) {
        Log.i(TAG, "setLines: " + line);
        mLines = line;
        // The posted cut in createImg reads mLines, so call this before createImg to affect the
        // first layout.
        mTextView.requestLayout();
        return this;
    }

    /**
     * 显示带图片文字
     */
    public void createImg() {
        // Without LinkMovementMethod the ClickableSpan never receives taps.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mTextView.setText(mOriMsg);
        //在异步里面获取TextView的Layout
        mTextView.post(() -> {
            // Text that fits stays plain, with no icon and no click span.
            if (mTextView.getLayout().getLineCount() <= mLines) return;
            // Offset just past the last visible line, e.g. mLines 5 gives the end offset of the
            // fifth line.
            int lineEndIndex = mTextView.getLayout().getLineEnd(mLines - 1);
            String visibleText = mOriMsg.substring(0, lineEndIndex);
            //设置字符串
            mTextView.setText(getSpannableImgFold(visibleText, mDrawableOpen));
        });
    }

    /**
     * 获得折叠的SpannableString:前半部分是指定行数的文字，末尾两个字符替换为图标
     */
    private SpannableString getSpannableImgFold(CharSequence str, Drawable drawable) {
        int realLength = str.length();
        SpannableString spannableString = new SpannableString(str);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
        // The icon replaces the last two visible characters; e.g. 120 visible characters put it
        // over indices 118 and 119.
        spannableString.setSpan(span, realLength - 2, realLength,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new SpanImgClickable(), 0, str.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * 获得展开的SpannableString:完整文字后追加图标
     */
    private SpannableString getSpannableImgUnfold(CharSequence str,
                                                  Drawable drawable) {
        int reaLength = str.length() + 1;
        // Appends a placeholder character to host the icon, e.g. a 200-character message becomes
        // 201 with the icon on index 200.
        SpannableString spannableString = new SpannableString(str + "A");
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
        spannableString.setSpan(span, reaLength - 1, reaLength,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new SpanImgClickable(), 0, reaLength,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public class SpanImgClickable extends ClickableSpan {
        @Override
        public void onClick(View view) {
            TextView mTvMsg = (TextView) view;
            if (spread) {
                spread = false;
                mTvMsg.setText(getSpannableImgUnfold(mOriMsg, mDrawableClose));
            } else {
                spread = true;
                // Finds the cut point again from the layout of the text currently shown.
                int lineEndIndex = mTextView.getLayout().getLineEnd(mLines - 1);
                mTvMsg.setText(getSpannableImgFold(mTvMsg.getText().subSequence(0, lineEndIndex),
                        mDrawableOpen));
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Drops the default link underline and color so the message keeps a plain grey look.
            ds.setUnderlineText(false);   //无下划线
            ds.setColor(defaultColor);         //设置文字颜色
        }
    }
}
