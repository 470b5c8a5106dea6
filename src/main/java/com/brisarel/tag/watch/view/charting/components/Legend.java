package com.brisarel.tag.watch.view.charting.components;

/** The chart's legend. The watch charts switch it off, so no legend is drawn. */
public class Legend extends ComponentBase {
}
