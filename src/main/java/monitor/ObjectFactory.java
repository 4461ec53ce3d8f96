/*
 * JAXB registry that creates empty CurrentStateType and NodeType objects and wraps them as the
 * unqualified root elements "nodes" and "CurrentState", so a JAXB context built on this package
 * can map those element names to the two types.
 */
package monitor;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * The QNames have an empty namespace URI, so both elements are matched without a namespace
     * prefix.
     */
    private final static QName _Nodes_QNAME = new QName("", "nodes");
    private final static QName _CurrentState_QNAME = new QName("", "CurrentState");

    public ObjectFactory() {
    }

    public CurrentStateType createCurrentStateType() {
        return new CurrentStateType();
    }

    public NodeType createNodeType() {
        return new NodeType();
    }

    @XmlElementDecl(namespace = "", name = "nodes")
    public JAXBElement<NodeType> createNodes(NodeType value) {
        return new JAXBElement<NodeType>(_Nodes_QNAME, NodeType.class, null, value);
    }

    @XmlElementDecl(namespace = "", name = "CurrentState")
    public JAXBElement<CurrentStateType> createCurrentState(CurrentStateType value) {
        return new JAXBElement<CurrentStateType>(_CurrentState_QNAME, CurrentStateType.class, null, value);
    }

}
