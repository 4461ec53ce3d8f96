/*
 * Binds a concrete concept of an MT-Box file as an element wrapping one trapezium, which holds the
 * name, domain and points; the field is bound directly.
 */
package tbox;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SimpleConcept", propOrder = { "trapezium" })
public class SimpleConcept {

    protected TrapeziumType trapezium;

    public TrapeziumType getTrapezium() {
        return trapezium;
    }

    public void setTrapezium(TrapeziumType value) {
        this.trapezium = value;
    }

}
