package midevo.alexey.carscatalog;

//@formatter:off
/**
 *
 * Automatically generated file. DO NOT MODIFY
 *
 */
public final class Manifest {
	public static final class permission {
		/**
		 * This holds the permission name as a constant, so code can refer to it without repeating
		 * the string.
		 */
		public static final String C2D_MESSAGE="cars.catalog.permission.C2D_MESSAGE";
	}
}
