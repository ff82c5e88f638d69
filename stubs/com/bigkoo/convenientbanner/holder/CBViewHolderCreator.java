// Stand-in for the ConvenientBanner library 2.0.x (com.bigkoo:convenientbanner, not served by Maven):
// makes a Holder for each banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
