package com.misarix.sherifmahmoud.bgairl;

import android.graphics.Rect;

/**
 * Base of everything on the play field: position, size and the item's kind, number and language.
 */
public abstract class GameObject {
    protected int x;
    protected int y;
    protected int dy;
    protected int width;
    protected int height;
    protected int v_up_down;
    protected int counter;
    protected String p_lang;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public Rect getRectangle() {
        return new Rect(x, y, x + width, y + height);
    }
}
