/*
 * Collects a renter move-out request for a room: the room id, the leaving renters and the meter
 * readings.
 */
package braneto.com.sighome.sigguanjia.company_contract.bean;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;

public class RequestCompanyrRenterOutBean {
    private RequestCompanyEndRentBean.Meter meter;
    private List<RenterAddDTO> renters ;
    private int roomId ;

    /**
     * Creates and stores an empty Meter on the first read, so readings can be set through
     * getMeter() directly. Later calls return that object until setMeter replaces it.
     */
    public RequestCompanyEndRentBean.Meter getMeter() {
        if(meter==null){
            meter = new RequestCompanyEndRentBean.Meter();
        }
        return meter;
    }

    public void setMeter(RequestCompanyEndRentBean.Meter meter) {
        this.meter = meter;
    }

    /**
     * renters begins as an empty list so getRenters().add(...) works without any setup.
     */
    public RequestCompanyrRenterOutBean(){
        renters = new ArrayList<>();
    }

    public List<RenterAddDTO> getRenters() {
        return renters;
    }

    public void setRenters(List<RenterAddDTO> renters) {
        this.renters = renters;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}
