/*
 * Stand-in for the game SDK's SsjjFNUser: the signed-in account.
 */
package com.lanvelor.evdevan.core.entity;

public class SsjjFNUser {

    public String uid;
    public String name;
    public String ext;
}
