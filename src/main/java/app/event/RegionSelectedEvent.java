/*
 * Event carrying one ClusterPB, fixed at construction and read back through getCluster.
 */
package app.event;

import app.proto.account.ClusterPB;

public class RegionSelectedEvent {
    private final ClusterPB cluster;

    public RegionSelectedEvent(ClusterPB cluster) {
        this.cluster = cluster;
    }

    public ClusterPB getCluster() {
        return cluster;
    }
}
