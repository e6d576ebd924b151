package com.renvibex.my.name.art.free.helpingclasses;

/**
 * One font of a font list: its swatch colour, shown name and asset file.
 */
public class CustomData {

    final int color;
    final String name;
    final String file;

    public CustomData(int color, String name, String file) {
        this.color = color;
        this.name = name;
        this.file = file;
    }
}
