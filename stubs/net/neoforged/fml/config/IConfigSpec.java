// Stand-in for NeoForge: only the members this mod calls.
package net.neoforged.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

/** The definition of a config file; it takes the file once it has been read. */
public interface IConfigSpec {
    /** Adds missing values, replaces invalid ones, saves the file if anything changed, and reads from it from now on. */
    void acceptConfig(CommentedFileConfig config);
}
