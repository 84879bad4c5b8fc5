// Stand-in for the flask colour picker library: told of every colour the user picks.
package com.flask.colorpicker;

public interface OnColorSelectedListener {

    void onColorSelected(int selectedColor);
}
