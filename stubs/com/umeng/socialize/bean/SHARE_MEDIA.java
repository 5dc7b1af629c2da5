/*
 * Stand-in for Umeng share (not served): where a share goes. This stand-in has only the system's
 * share sheet.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    MORE
}
