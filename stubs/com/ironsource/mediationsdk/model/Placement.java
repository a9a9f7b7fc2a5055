// Stand-in for the IronSource SDK (not served by any registry here): the placement a reward is given for.
package com.ironsource.mediationsdk.model;

public class Placement {
    private final String name;

    public Placement(String name) {
        this.name = name;
    }

    public String getPlacementName() {
        return name;
    }
}
