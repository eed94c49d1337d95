/*
 * Pairs a display name with an int image identifier, set once by the constructor and read through
 * two getters.
 */
package com.j.jcspreparation;

public class item {
    String itemName;
    int itemImage;

    public item(String itemName, int itemImage) {
        this.itemImage = itemImage;
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }

    public int getItemImage() {
        return itemImage;
    }
}
