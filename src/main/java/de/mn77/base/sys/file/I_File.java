package de.mn77.base.sys.file;

/**
 * A file, that may not exist yet.
 */
public interface I_File extends I_FileSys_Item {
}
