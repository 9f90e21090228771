// Stand-in for the app maker's rxbuslib RxBusReact, written for this project: marks a method of a
// registered object that RxBus calls with each posted event of the given class and tag.
package rxbus.ecaray.com.rxbuslib.rxbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RxBusReact {

    /** The class the posted object must be an instance of. */
    Class<?> clazz();

    /** The tag the event must be posted with. */
    String tag();
}
