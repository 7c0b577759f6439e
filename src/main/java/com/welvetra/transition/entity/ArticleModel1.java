/*
 * Serializable holder for three public strings: name, url and img.
 */
package com.welvetra.transition.entity;

import java.io.Serializable;

public class ArticleModel1 implements Serializable {
    public String name;
    public String url;
    public String img;
}
