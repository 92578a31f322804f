/*
 * Plain bean for one purchasable membership option: discount, offer type, a recommended flag,
 * duration, description, payment id and a super-member flag. It has no logic; every field is read
 * and written only through its getter and setter.
 */
package com.calvania.solivpn.views.buy.model;

import app.core.Marker;

public class VipModel  implements Marker {

    public int getSale() {
        return sale;
    }

    public void setSale(int sale) {
        this.sale = sale;
    }

    /**
     * 折扣
     */

    private int sale;

    public String getSaleType() {
        return saleType;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    /**
     * 优惠
     */
    private String saleType;


    /**
     * 是否推荐
     */
    private boolean population;

    /**
     * 购买过时长
     */
    private int duration;
    /**
     * 描述
     */
    private String description;
    /**
     * 支付ID
     */
    private String pid;

    /**
     * Getter for the recommended flag stored in population.
     */
    public boolean isPopulation() {
        return population;
    }

    public int getDuration() {
        return duration;
    }

    public String getDescription() {
        return description;
    }

    public String getPid() {
        return pid;
    }

    public void setPopulation(boolean population) {
        this.population = population;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * 是不是超级会员
     */
    private boolean isSuperVip;

    public boolean isSuperVip() {
        return isSuperVip;
    }

    /**
     * The setter's parameter is named superVip, but it writes the isSuperVip field that
     * isSuperVip() returns.
     */
    public void setSuperVip(boolean superVip) {
        isSuperVip = superVip;
    }



}
