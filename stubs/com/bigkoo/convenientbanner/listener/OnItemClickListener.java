// Stand-in for the ConvenientBanner library 2.0.x (com.bigkoo:convenientbanner, not served by Maven):
// told which banner page was clicked.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
