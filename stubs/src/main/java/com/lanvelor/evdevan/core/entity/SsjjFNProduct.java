/*
 * Stand-in for the game SDK's SsjjFNProduct: what the game asks to be paid.
 */
package com.lanvelor.evdevan.core.entity;

public class SsjjFNProduct {

    public String uid;
    public String price;
    public String serverId;
    public String productId;
    public String productName;
    public String productCount;
    public String productDesc;
    public int rate;
    public String coinName;
    public String callbackInfo;
    public String roleName;
    public String roleId;
    public String level;
}
