/*
 * Holds the list of VPN clusters and the selected one, backed by VpnClusterStore. refreshRegions
 * fetches clusters over RPC at most once per two-second window and replaces the stored list with
 * the raw reply bytes. It selects the first cluster when nothing is selected and posts
 * RegionsRefreshedEvent. loadRegions reads the stored list, or built-in defaults when that is
 * empty, and fills in a selection. selectRegion and selectProtocol keep the selected cluster and
 * the user's protocol type in step. Methods that loop over regions expect it to be filled first by
 * loadRegions, setDefaultRegions, a refresh reply or getRegionsByType.
 */
package com.calvania.solivpn.service.region;

import android.util.ArrayMap;

import app.core.ApiConfig;
import app.core.DebugLog;
import app.event.RegionSelectedEvent;
import app.event.RegionsRefreshedEvent;
import app.net.HttpClientUtil;
import app.proto.account.ClusterPB;
import app.proto.account.GetClustersRequest;
import app.proto.account.GetClustersResponse;

import com.calvania.solivpn.base.rpcservice.RpcCallBackBase;
import com.calvania.solivpn.base.rpcservice.RpcClient;
import com.calvania.solivpn.base.rpcservice.RpcHelper;
import com.calvania.solivpn.base.shared.BaseUserModel;
import com.calvania.solivpn.base.shared.LoginedUserHolder;
import com.calvania.solivpn.base.shared.LoginedUserModel;
import com.calvania.solivpn.base.shared.VpnClusterStore;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SharedVPNRegionMgr extends RpcHelper {
    private static SharedVPNRegionMgr instance;
    /**
     * Seconds since the epoch of the last refreshRegions call that got past the throttle.
     */
    private long lastRequestTime;
    /**
     * In-memory cluster list, replaced by refresh replies, stored clusters, the defaults or a
     * fresh store read in getRegionsByType.
     */
    private List<ClusterPB> regions;
    /**
     * Cluster chosen in memory; VpnClusterStore keeps its own stored selection, which other
     * methods prefer.
     */
    private ClusterPB selectedRegion;
    public static SharedVPNRegionMgr getInstance() {
        if (instance == null) {
            synchronized (SharedVPNRegionMgr.class) {
                if (instance == null)
                    instance = new SharedVPNRegionMgr();
            }
        }
        return instance;
    }

    public SharedVPNRegionMgr() {
        lastRequestTime=0;
    }

    public void refreshRegions() {
        // Calls less than two whole seconds after the last accepted one return early. The stamp is
        // set even when there is no user.
        long now=System.currentTimeMillis()/1000;
        if(now-lastRequestTime<2) return;
        lastRequestTime=now;
        String api=ApiConfig.getClustersApi;
        GetClustersRequest.GetClustersRequestBuilder builder=new GetClustersRequest.GetClustersRequestBuilder();
        BaseUserModel user = LoginedUserHolder.getInstance().getUser();
        if(user!=null)
        {
            builder.uid=user.getUid();
            builder.sectionName=ApiConfig.clusterSectionName;
            RpcClient.getInstance().sendRequest(api, GetClustersRequest.ADAPTER.encode(builder.build()), new RpcCallBackBase(api) {
                @Override
                public void onFail(int retcode, String message) {
                    super.onFail(retcode, message);
                    // An RPC failure falls back to reload, which only requests the cloud
                    // proxy-host URL and logs the reply.
                    reload();
                }

                @Override
                public void onSuccess(byte[] bytes) {
                    try {
                        GetClustersResponse response = GetClustersResponse.ADAPTER.decode(bytes);
                        if (response.ret == 0) {
                            List<ClusterPB> list = response.clusters;
                            // An empty or missing list keeps the stored clusters. Otherwise the
                            // store is cleared and the entire reply bytes are saved, not just the
                            // list.
                            if (list != null && list.size() > 0) {
                                VpnClusterStore.getInstance().clearClusters();
                                VpnClusterStore.getInstance().saveClusters(bytes);
                                regions = list;
                                // A stored selection is kept even if the new list lacks it. Only
                                // when none is stored is the first cluster selected, which also
                                // runs selectProtocol for its type.
                                ClusterPB selectedCluster = VpnClusterStore.getInstance().getSelectedCluster();
                                if (selectedCluster == null && regions.size() > 0) {
                                    selectedCluster = regions.get(0);
                                    selectRegion(selectedCluster);
                                }
                                // The event is posted after the store, the list and any default
                                // selection are updated.
                                EventBus.getDefault().post(new RegionsRefreshedEvent());
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Saves the protocol type on the logged-in user and in the store. Unless the type is
     * anyProtoType or already matches the selected cluster, it searches for a cluster of that
     * type: one in the same region wins, otherwise the first of that type. For example, with a
     * selected us cluster and a requested https type, [uk/https, us/https] picks us/https, and
     * [uk/https] alone picks uk/https. The new choice goes only to the store, and selectedRegion
     * is left as it was.
     */
    public void selectProtocol(int prototype) {
        LoginedUserModel user = LoginedUserHolder.getInstance().getUser();
        if (user != null) {
            user.setProtoType(prototype);
            LoginedUserHolder.getInstance().setUser(user);
        }
        VpnClusterStore.getInstance().saveProtoType(prototype);
        if (prototype!=ApiConfig.anyProtoType && selectedRegion.prototype != prototype) {
            ClusterPB selected = null;
            ClusterPB fallBack = null;
            for (int i = 0; i < regions.size(); i++) {
                ClusterPB cluster = regions.get(i);
                if (cluster.prototype == prototype) {
                    if (fallBack == null)
                        fallBack = cluster;
                    //如果region相同
                    if (selectedRegion.region.equals(cluster.region)) {
                        selected = cluster;
                        break;
                    }
                }
            }
            // With no match at all, neither the store nor any event changes.
            if (selected == null && fallBack != null)
                selected = fallBack;
            if (selected != null) {
                VpnClusterStore.getInstance().setSelectedCluster(selected);
                EventBus.getDefault().post(new RegionSelectedEvent(selected));
            }
        }
    }

    /**
     * Swaps the argument for the list entry with the same clusterName, so the stored selection is
     * the list's object; an unknown name keeps the argument. It then stores and remembers the
     * cluster and calls selectProtocol with its own type. That records the type for the user, but
     * finds no mismatch and so posts no event.
     */
    public void selectRegion(ClusterPB cluster) {
        for (int i = 0; i < regions.size(); i++) {
            ClusterPB temp = regions.get(i);
            if (cluster.clusterName.equals(temp.clusterName)) {
                cluster = temp;
                break;
            }
        }
        VpnClusterStore.getInstance().setSelectedCluster(cluster);
        selectedRegion = cluster;
        selectProtocol(cluster.prototype);
    }

    /**
     * Prefers the stored selection and returns the current list's entry with the same clusterName,
     * or the stored object when the list has none. With nothing stored, it rebuilds the defaults,
     * which also replaces regions, and returns the default udp cluster.
     */
    public ClusterPB getSelectedRegion() {
        ClusterPB selected = VpnClusterStore.getInstance().getSelectedCluster();
        if (selected != null) {
            for (int i = 0; i < regions.size(); i++) {
                ClusterPB temp = regions.get(i);
                if (selected.clusterName.equals(temp.clusterName)) {
                    return temp;
                }
            }
            return selected;
        } else {
            setDefaultRegions();
        }
        return selectedRegion;
    }

    /**
     * Reloads regions from the store on every call, replacing any defaults or refresh results held
     * in memory. It returns a new list of only the clusters of protoType, which is empty when the
     * store holds none.
     */
    public List<ClusterPB> getRegionsByType(int protoType) {
        regions = VpnClusterStore.getInstance().getClusters();
        List<ClusterPB> clusters = new ArrayList<>();
        if (regions != null) {
            for (int i = 0; i < regions.size(); i++) {
                ClusterPB cluster = regions.get(i);
                if (cluster.prototype == protoType) {
                    clusters.add(cluster);
                }
            }
        }
        return clusters;
    }

    public void resetState() {
    }

    public void loadRegions() {
        // The refresh is only started here and its reply arrives later, so the code below works on
        // what the store already holds.
        refreshRegions();
        List<ClusterPB> clusters = VpnClusterStore.getInstance().getClusters();
        if (clusters == null || clusters.size() == 0) {
            setDefaultRegions();
        } else {
            regions = clusters;
            selectedRegion = VpnClusterStore.getInstance().getSelectedCluster();
            if (selectedRegion == null) {
                // with no stored selection, walks the list until a cluster of the default protocol type is found
                for (int i = 0; i < regions.size(); i++) {
                    ClusterPB cluster = regions.get(i);
                    // selectedRegion is set on every step, so with no udp cluster the last cluster
                    // in the list stays selected.
                    selectedRegion = cluster;
                    if (cluster.prototype == ApiConfig.udpProtoType) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * With no matching language, the list is the us udp cluster followed by the us https cluster.
     * Otherwise the shared udpBuilder is reused to build London, Paris and Frankfurt udp clusters
     * in turn. httpsBuilder is switched to London before its cluster is added, giving four
     * clusters. selectedRegion is built from udpBuilder's final state, which is the us udp cluster
     * or, in the European branch, Frankfurt.
     */
    public void setDefaultRegions() {//defined region
        ClusterPB.ClusterPBBuilder udpBuilder = new ClusterPB.ClusterPBBuilder();
        List<String> udpAddresses = new ArrayList<>();
        udpAddresses.add("203.0.113.1:443");
        udpAddresses.add("203.0.113.2:443");
        udpBuilder.setAddress(udpAddresses);
        udpBuilder.setClusterId(0);
        udpBuilder.setClusterName("us.ln.cakcpvip0.id");
        udpBuilder.setRegion("us");
        udpBuilder.setViptype(0);
        udpBuilder.setPrototype(ApiConfig.udpProtoType);
        udpBuilder.setShowname("West of US(AD Free)");


        ClusterPB.ClusterPBBuilder httpsBuilder = new ClusterPB.ClusterPBBuilder();
        List<String> httpsAddresses = new ArrayList<>();
        httpsAddresses.add("203.0.113.2:443");
        httpsAddresses.add("203.0.113.1:443");
        httpsBuilder.setAddress(httpsAddresses);
        httpsBuilder.setClusterId(0);
        httpsBuilder.setClusterName("us.ca.httpfree");
        httpsBuilder.setRegion("us");
        httpsBuilder.setViptype(0);
        httpsBuilder.setPrototype(ApiConfig.httpsProtoType);
        httpsBuilder.setShowname("West of US(AD Free)");


        List<ClusterPB> clusters = new ArrayList<>();
        // Language codes are matched by substring after upper-casing, so "fr" becomes "FR" and
        // matches, while "en" matches none.
        String zone = Locale.getDefault().getLanguage();
        //for these languages the European clusters are used as default
        if (zone.toUpperCase().contains("AZ") || zone.toUpperCase().contains("CY") ||
                zone.toUpperCase().contains("FR") || zone.toUpperCase().contains("UK") ||
                zone.toUpperCase().contains("GB") || zone.toUpperCase().contains("DE") ||
                zone.toUpperCase().contains("NL") || zone.toUpperCase().contains("TK") ||
                zone.toUpperCase().contains("TR") || zone.toUpperCase().contains("RU") ||
                zone.toUpperCase().contains("PL")) {


            List<String> londonAddresses = new ArrayList<>();

            londonAddresses.add("203.0.113.3:443");

            // Each build() captures the builder's current fields before the next block overwrites
            // them.
            udpBuilder.setAddress(londonAddresses);
            udpBuilder.setClusterId(1);
            udpBuilder.setClusterName("uk.gc.lonkcpvip0");
            udpBuilder.setRegion("uk");
            udpBuilder.setViptype(0);
            udpBuilder.setPrototype(ApiConfig.udpProtoType);
            udpBuilder.setShowname("London, England( AD Free)");
            clusters.add(udpBuilder.build());

            List<String> parisAddresses = new ArrayList<>();
            parisAddresses.add("203.0.113.4:443");

            udpBuilder.setAddress(parisAddresses);
            udpBuilder.setClusterId(1);
            udpBuilder.setClusterName("fr.gc.parkcpvip0");
            udpBuilder.setRegion("fr");
            udpBuilder.setViptype(0);
            udpBuilder.setPrototype(ApiConfig.udpProtoType);
            udpBuilder.setShowname("Paris of France(AD Free)");
            clusters.add(udpBuilder.build());

            List<String> frankfurtAddresses = new ArrayList<>();
            frankfurtAddresses.add("203.0.113.5:443");

            udpBuilder.setAddress(frankfurtAddresses);
            udpBuilder.setClusterId(1);
            udpBuilder.setClusterName("de.ln.frkkcpvip0");
            udpBuilder.setRegion("de");
            udpBuilder.setViptype(0);
            udpBuilder.setPrototype(ApiConfig.udpProtoType);
            udpBuilder.setShowname("Frankfurt,Germany(AD Free)");
            clusters.add(udpBuilder.build());

            List<String> londonHttpsAddresses = new ArrayList<>();
            londonHttpsAddresses.add("203.0.113.3:1443");

            // Only the fields are changed here; this https cluster is built after the branch,
            // together with the us one in the other case.
            httpsBuilder.setAddress(londonHttpsAddresses);
            httpsBuilder.setClusterId(0);
            httpsBuilder.setClusterName("uk.gc.lonhttpvip0");
            httpsBuilder.setRegion("uk");
            httpsBuilder.setViptype(0);
            httpsBuilder.setPrototype(ApiConfig.httpsProtoType);
            httpsBuilder.setShowname("London, England(AD Free)");

        } else {
            clusters.add(udpBuilder.build());
        }
        clusters.add(httpsBuilder.build());
        regions = clusters;
        selectedRegion = udpBuilder.build();
    }

    /**
     * Sends a GET asking for DNS JSON and only logs the outcome through DebugLog.error. The reply
     * body is read and logged but neither parsed nor stored.
     */
    public void loadProxyHostFromCloud() {
        String url=ApiConfig.proxyHostsUrl;
        Map<String,String> headers=new ArrayMap<>();
        headers.put("accept","application/dns-json");
        headers.put("Cache-Control","no-transform");
        HttpClientUtil.getWithHeaders(url,headers, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DebugLog.error("loadProxyHostFromCloudF Fail,error=",e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                DebugLog.error("loadProxyHostFromCloudF Success,error=",response.body().string());
            }
        });
    }

    /**
     * resetState has an empty body, so reload amounts to the logging cloud request.
     */
    public void reload()
    {
        resetState();
        loadProxyHostFromCloud();
    }
}
