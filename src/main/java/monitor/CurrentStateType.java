package monitor;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for CurrentStateType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CurrentStateType", propOrder = { "nodes" })
public class CurrentStateType {

    // Holds the child elements named in propOrder. It stays null until unmarshalling or getNodes()
    // creates it. Monitor reads element 0 as the target and the rest as agents.
    protected List<NodeType> nodes;
    @XmlAttribute
    protected String name;
    // This is null when the attribute is absent. Monitor.setState converts it without a check.
    @XmlAttribute
    protected XMLGregorianCalendar time;

    /**
     * Gets the value of the nodes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the nodes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNodes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link NodeType }
     * 
     * 
     */
	public List<NodeType> getNodes() {
        // Creating the list on first access means callers never get null, even when the XML had no
        // node elements.
        if (nodes == null) {
            nodes = new ArrayList<NodeType>();
        }
        return this.nodes;
    }

    /**
     * Gets the value of the name property.
     * 
     * possible object is
     * {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * allowed object is
     * {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the time property.
     * 
     * possible object is
     * {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getTime() {
        return time;
    }

    /**
     * Sets the value of the time property.
     * 
     * allowed object is
     * {@link XMLGregorianCalendar }
     *     
     */
    public void setTime(XMLGregorianCalendar value) {
        this.time = value;
    }

}
