/*
 * A single notice, with no arguments, that a news item was selected.
 */
package com.draranex.base;

public interface NewsSelectedListener
{
    void onNewsSelected();
}
