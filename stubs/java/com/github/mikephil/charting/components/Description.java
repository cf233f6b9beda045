// Stand-in for MPAndroidChart (not served by the registry): only the members this app calls.
package com.github.mikephil.charting.components;

/**
 * The chart's description text; this app only switches it off, and it carries no text.
 */
public class Description extends ComponentBase {
}
