/*
 * Extends GraphPanel so that each step of the relaxer thread also writes every node's coordinates
 * and label, with a timestamp, to CurrentState.xml. run loops while relaxer still refers to the
 * running thread: it calls relax, then xmlExport, then sleeps 500 ms. xmlExport fills a
 * CurrentStateType through ObjectFactory and marshals it with JAXB.
 */
package draraDex;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.GregorianCalendar;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

public class XmlGraphPanel extends GraphPanel {

    public XmlGraphPanel(DraraDex graph) {
        super(graph);
    }

    @Override
    public void run() {
        Thread me = Thread.currentThread();
        // The loop ends when relaxer is pointed at another thread or the sleep is interrupted.
        // Export errors are only printed, so relaxing goes on.
        while (relaxer == me) {
            relax();
            try {
                xmlExport();
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
            } catch (JAXBException ex) {
                ex.printStackTrace();
            } catch (DatatypeConfigurationException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    public synchronized void xmlExport() throws JAXBException, DatatypeConfigurationException , IOException{
        ObjectFactory factory = new ObjectFactory();
        CurrentStateType state = factory.createCurrentStateType();
        // The timestamp is taken at export time from a GregorianCalendar in the default time zone.
        state.setTime(DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar()));
        // Only the first nnodes entries of the nodes array are exported.
        for (int i = 0; i < nnodes; i++) {
            Node graphNode = nodes[i];
            NodeType node = factory.createNodeType();
            node.setCoordX(graphNode.getX());
            node.setCoordY(graphNode.getY());
            node.setName(graphNode.getLbl());
            state.getNodes().add(node);
        }
        JAXBElement<CurrentStateType> cstate = factory.createCurrentState(state);
        // The context is found by package name, so the JAXB classes must stay in package
        // draraDex.
        JAXBContext context = JAXBContext.newInstance("draraDex");
        Marshaller marshaller = context.createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
        // Each call truncates and rewrites this file in the working directory, so a finished
        // export leaves only the latest snapshot.
        FileOutputStream out = new FileOutputStream("CurrentState.xml");
        marshaller.marshal(cstate, out);
        out.flush();
        out.close();
    }
}
