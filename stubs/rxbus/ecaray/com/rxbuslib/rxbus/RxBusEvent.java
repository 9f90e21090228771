// Stand-in for the app maker's rxbuslib RxBusEvent, written for this project: one posted event,
// an object and its tag.
package rxbus.ecaray.com.rxbuslib.rxbus;

public class RxBusEvent {

    private final Object obj;
    private final String tag;

    public RxBusEvent(Object obj, String tag) {
        this.obj = obj;
        this.tag = tag;
    }

    public Object getObj() {
        return obj;
    }

    public String getTag() {
        return tag;
    }
}
