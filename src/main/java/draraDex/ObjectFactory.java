/*
 * JAXB registry that creates the bound types. It also wraps them in JAXBElements named nodes and
 * CurrentState in the empty namespace, which gives a root element name to classes that carry no
 * @XmlRootElement.
 */
package draraDex;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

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

    /**
     * XmlGraphPanel marshals its snapshot through this wrapper, because CurrentStateType alone has
     * no element name to marshal under.
     */
    @XmlElementDecl(namespace = "", name = "CurrentState")
    public JAXBElement<CurrentStateType> createCurrentState(CurrentStateType value) {
	return new JAXBElement<CurrentStateType>(_CurrentState_QNAME, CurrentStateType.class, null, value);
    }

}
