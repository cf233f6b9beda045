package braneto.com.sighome.sigguanjia.company_contract.bean;

import java.util.List;

import braneto.com.sighome.sigguanjia.person_contract.bean.RenterAddDTO;

/**
 * Detail of one room of a company contract. It is the room detail of
 * CompanyContractRoomDetailInfo plus the stepped rents and the renters who moved out.
 */
public class RoomDetailBean extends CompanyContractRoomDetailInfo {

    /**
     * Both lists have no default and stay null when absent.
     */
    private List<StairRentalBean> rentalDTOList;   //阶梯租金
    /**
     * This uses the person contract's renter type, so a change there also changes how this room
     * detail is read.
     */
    private List<RenterAddDTO> rentersOut;   //已搬出租客

    public List<StairRentalBean> getRentalDTOList() {
        return rentalDTOList;
    }

    public void setRentalDTOList(List<StairRentalBean> rentalDTOList) {
        this.rentalDTOList = rentalDTOList;
    }

    public List<RenterAddDTO> getRentersOut() {
        return rentersOut;
    }

    public void setRentersOut(List<RenterAddDTO> rentersOut) {
        this.rentersOut = rentersOut;
    }
}
