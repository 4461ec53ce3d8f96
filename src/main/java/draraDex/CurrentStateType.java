/*
 * JAXB-bound snapshot of a state with a name and a timestamp. Field access writes name and time as
 * XML attributes and the nodes list as child elements, in the order propOrder gives.
 */
package draraDex;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CurrentStateType", propOrder = { "nodes" })
public class CurrentStateType {

    protected List<NodeType> nodes;
    @XmlAttribute
    protected String name;
    @XmlAttribute
    protected XMLGregorianCalendar time;

    // Creates the list on first call and returns that live list. Callers add nodes by changing the
    // result, since nodes has no setter.
    public List<NodeType> getNodes() {
	if (nodes == null) {
	    nodes = new ArrayList<NodeType>();
	}
	return this.nodes;
    }

    public String getName() {
	return name;
    }

    public void setName(String value) {
	this.name = value;
    }

    public XMLGregorianCalendar getTime() {
	return time;
    }

    public void setTime(XMLGregorianCalendar value) {
	this.time = value;
    }

}
