package com.j.jcspreparation;

/**
 * Pairs a display name with an image resource id; both are fixed when the object is built.
 */
public class item {
    String birdListName;
    int birdListImage;

    public item(String chekBoxName, int chekBoxImage) {
        this.birdListImage = chekBoxImage;
        this.birdListName = chekBoxName;
    }

    public String getbirdName() {
        return birdListName;
    }

    public int getbirdImage() {
        return birdListImage;
    }
}
