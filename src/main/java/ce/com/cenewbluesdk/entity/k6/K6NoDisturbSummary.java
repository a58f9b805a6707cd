/*
 * Serializable holder for an int switch value and a list of K6_NoDisturb entries, both set by the
 * constructor; getList returns the stored list itself, so changes made by a caller show here.
 */
package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;
import java.util.ArrayList;

public class K6NoDisturbSummary implements Serializable {

    int swit;

    ArrayList<K6_NoDisturb> list;

    public K6NoDisturbSummary(int swit, ArrayList<K6_NoDisturb> list) {
        this.swit = swit;
        this.list = list;
    }

    public int getSwit() {
        return swit;
    }

    public void setSwit(int swit) {
        this.swit = swit;
    }

    public ArrayList<K6_NoDisturb> getList() {
        return list;
    }

    public void setList(ArrayList<K6_NoDisturb> list) {
        this.list = list;
    }
}
