// Stand-in for the LanSong SDK's DualPassFilter (a filter drawn in two passes), which no registry serves.
package com.lansosdk.LanSongFilter;

public class DualPassFilter extends LayerFilter {
    private final LayerFilter first, second;

    public DualPassFilter(LayerFilter first, LayerFilter second) {
        this.first = first;
        this.second = second;
    }

    public LayerFilter getFirstFilter() { return first; }
    public LayerFilter getSecondFilter() { return second; }
}
