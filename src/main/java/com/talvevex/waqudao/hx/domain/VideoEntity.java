/*
 * Plain data holder for one video, with public mutable fields.
 */
package com.talvevex.waqudao.hx.domain;

/**
 * Video bean
 */
public class VideoEntity {
    public int ID;
    public String title;
    public String filePath;
    public int size;
    public int duration ;
}
