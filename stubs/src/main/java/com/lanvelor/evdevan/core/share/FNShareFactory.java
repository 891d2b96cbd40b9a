/*
 * Stand-in for the game SDK's FNShareFactory: builds the items the game shares.
 */
package com.lanvelor.evdevan.core.share;

public class FNShareFactory {

    public static FNShareItem createLink(String title, String desc, String link, String thumbPath) {
        FNShareItem item = new FNShareItem();
        item.title = title;
        item.desc = desc;
        item.link = link;
        item.imagePath = thumbPath;
        return item;
    }

    public static FNShareItem createImage(String imagePath) {
        FNShareItem item = new FNShareItem();
        item.imagePath = imagePath;
        return item;
    }

    public static FNShareItem createImageWithText(String imagePath, String text) {
        FNShareItem item = createImage(imagePath);
        item.text = text;
        return item;
    }
}
