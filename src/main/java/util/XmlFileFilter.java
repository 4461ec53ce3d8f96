package util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and .xml files in a file chooser.
 */
public class XmlFileFilter extends FileFilter {

	@Override
	public boolean accept(File f) {
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".xml");
	}

	@Override
	public String getDescription() {
		return "XML files (*.xml)";
	}
}
