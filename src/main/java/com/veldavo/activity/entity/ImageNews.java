package com.veldavo.activity.entity;

/**
 * One picture of a gallery: version 3's name for version 1's {@link com.evrovio.entity.ImageNews}.
 */
public class ImageNews extends com.evrovio.entity.ImageNews {
}
