/*
 * Adds nothing to the AndroidX FileProvider; it is a distinct subclass with identical behaviour.
 */
package utility;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider
{

}
