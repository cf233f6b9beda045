/*
 * Holds rental statistics: the rented, to-rent and total room counts, an overall rate, and a list
 * of per-village rent-rate items. It is a plain getter/setter holder with no derived values, so
 * the counts and rate are only as consistent as whatever fills them.
 */
package braneto.com.sighome.sigguanjia.data.bean;

import java.util.List;

public class RentingBean {
    private int rentalSum;
    private int toRentSum;
    private int roomsSum;
    private double rate;
    private List<RentItemBean> villageRentRateDTOList;

    public int getRentalSum() {
        return rentalSum;
    }

    public void setRentalSum(int rentalSum) {
        this.rentalSum = rentalSum;
    }

    public int getToRentSum() {
        return toRentSum;
    }

    public void setToRentSum(int toRentSum) {
        this.toRentSum = toRentSum;
    }

    public int getRoomsSum() {
        return roomsSum;
    }

    public void setRoomsSum(int roomsSum) {
        this.roomsSum = roomsSum;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public List<RentItemBean> getVillageRentRateDTOList() {
        return villageRentRateDTOList;
    }

    public void setVillageRentRateDTOList(List<RentItemBean> villageRentRateDTOList) {
        this.villageRentRateDTOList = villageRentRateDTOList;
    }
}
