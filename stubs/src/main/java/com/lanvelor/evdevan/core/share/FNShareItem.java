/*
 * Stand-in for the game SDK's FNShareItem: what is shared, and where it went.
 */
package com.lanvelor.evdevan.core.share;

public class FNShareItem {

    public String title;
    public String desc;
    public String link;
    public String imagePath;
    public String text;
    public String shareTo;
}
