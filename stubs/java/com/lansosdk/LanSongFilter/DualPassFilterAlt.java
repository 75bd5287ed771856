// Stand-in for the LanSong SDK's DualPassFilterAlt (a filter drawn in two passes), which no registry serves.
package com.lansosdk.LanSongFilter;

public class DualPassFilterAlt extends LayerFilter {
    private final LayerFilter first, second;

    public DualPassFilterAlt(LayerFilter first, LayerFilter second) {
        this.first = first;
        this.second = second;
    }

    public LayerFilter getFirstFilter() { return first; }
    public LayerFilter getSecondFilter() { return second; }
}
