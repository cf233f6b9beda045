package braneto.com.sighome.sigguanjia.customersource.bean;

import java.io.Serializable;

/**
 * An apartment layout (户型) of a shop offered as the wanted room type of a customer source;
 * rooms is its number of rooms.
 */
public class RoomTypeBean implements Serializable {

    /**
     * A primitive int, so an absent id reads as 0.
     */
    private int id;
    private String name;
    /**
     * Boxed, so it is null when the layout gives no room count. Unbox it only after a check.
     */
    private Integer rooms;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getRooms() {
        return rooms;
    }

    public void setRooms(Integer rooms) {
        this.rooms = rooms;
    }
}
