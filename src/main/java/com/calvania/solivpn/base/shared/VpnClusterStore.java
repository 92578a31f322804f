/*
 * Keeps the VPN cluster list, the selected cluster and the chosen protocol type, each cached in
 * memory and persisted through PreferenceStore. The cluster list is stored as the raw
 * GetClustersResponse bytes in Base64 and decoded again on read. The selected cluster is stored as
 * Gson JSON and the protocol type as fastjson JSON. Getters return the in-memory value when
 * present and otherwise restore it from storage, so stored strings must keep the formats their
 * setters write.
 */
package com.calvania.solivpn.base.shared;

import android.text.TextUtils;
import android.util.Base64;

import app.core.ApiConfig;
import app.proto.account.ClusterPB;
import app.proto.account.GetClustersResponse;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

public class VpnClusterStore {
    private static VpnClusterStore instance;
    private List<ClusterPB> clusters;
    private ClusterPB selectedCluster;

    public static VpnClusterStore getInstance(){
        if(instance==null){
            synchronized (VpnClusterStore.class){
                if(instance==null){
                    instance=new VpnClusterStore();
                }
            }
        }
        return instance;
    }

    /**
     * Storage is read only while the field is null; an empty stored string, as left by
     * clearSelectedCluster, keeps it null.
     */
    public ClusterPB getSelectedCluster(){
        if(selectedCluster!=null){
            return selectedCluster;
        }
        String clusterStr=PreferenceStore.getInstance().readString("kSavedLastSelectCluster","");
        if(!TextUtils.isEmpty(clusterStr)){
            selectedCluster=new Gson().fromJson(clusterStr,ClusterPB.class);
        }

        return selectedCluster;
    }

    public void saveProtoType(int protoType){
        // An int serialises to its decimal text, e.g. 2 becomes "2", which getProtoType parses
        // back.
        String protoTypeStr = JSON.toJSONString(protoType);
        PreferenceStore.getInstance().putString("kSavedSelectProtoType",protoTypeStr);
    }

    /**
     * Reads back what saveProtoType stored. The empty string left by clearProtoType counts as
     * ApiConfig.udpProtoType.
     */
    public int getProtoType(){
        String protoTypeStr=PreferenceStore.getInstance().readString("kSavedSelectProtoType","");
        if(TextUtils.isEmpty(protoTypeStr)){
            return ApiConfig.udpProtoType;
        }
        return JSON.parseObject(protoTypeStr,Integer.class);
    }


    /**
     * A null cluster removes the key, while clearSelectedCluster stores an empty string; both read
     * back as no selection.
     */
    public void setSelectedCluster(ClusterPB cluster){
        selectedCluster=cluster;
        if(selectedCluster==null){
            PreferenceStore.getInstance().removeKey("kSavedLastSelectCluster");
        }else{
            String clusterStr = new Gson().toJson(cluster);
            PreferenceStore.getInstance().putString("kSavedLastSelectCluster",clusterStr);
        }
    }

    /**
     * data must be a serialised GetClustersResponse. If decoding fails, the method returns before
     * assigning, so the cached list and the stored copy keep their previous values.
     */
    public void saveClusters(byte[] data){
        try {
            clusters = GetClustersResponse.ADAPTER.decode(data).clusters;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        if(clusters==null){
            PreferenceStore.getInstance().removeKey("kSavedVPNClusters");
        }else{
            // binary protobuf data is kept as Base64 so it survives the string round trip
            String dataStr=Base64.encodeToString(data, Base64.NO_WRAP);
            PreferenceStore.getInstance().putString("kSavedVPNClusters",dataStr);
        }
    }

    /**
     * Storage is decoded only while nothing is cached. Bad Base64 or bytes that fail to decode are
     * logged and leave the result null.
     */
    public List<ClusterPB> getClusters(){
        if(clusters!=null){
            return clusters;
        }
        String dataStr=PreferenceStore.getInstance().readString("kSavedVPNClusters","");
        if(!TextUtils.isEmpty(dataStr)){
            try {
                byte[] data=Base64.decode(dataStr, Base64.NO_WRAP);
                clusters = GetClustersResponse.ADAPTER.decode(data).clusters;
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return clusters;
    }

    /**
     * Stores an empty string instead of removing the key; getSelectedCluster treats both the same.
     */
    public void clearSelectedCluster(){
        selectedCluster=null;
        PreferenceStore.getInstance().putString("kSavedLastSelectCluster","");
    }

    /**
     * After this, getClusters returns null until saveClusters runs again, because the empty stored
     * string is skipped.
     */
    public void clearClusters(){
        clusters=null;
        PreferenceStore.getInstance().putString("kSavedVPNClusters","");
    }

    /**
     * Makes getProtoType fall back to ApiConfig.udpProtoType.
     */
    public void clearProtoType(){
        PreferenceStore.getInstance().putString("kSavedSelectProtoType","");
    }
}
