// Stand-in for MPAndroidChart (PhilJay, v3.1.0 API; not served by the registry): the members the app calls.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
