// Stand-in for the LanSong SDK's LayerFilter (base of its GPU filters), which no registry serves.
package com.lansosdk.LanSongFilter;

public class LayerFilter {
    private final String name;

    public LayerFilter() {
        this("");
    }

    public LayerFilter(String name) {
        this.name = name;
    }

    public String getName() { return name; }
}
