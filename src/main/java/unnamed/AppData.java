package unnamed;

import java.util.ArrayList;

/**
 * Promoted apps and links fetched from the backend; each group of lists is parallel by index.
 */
public class AppData {
    // START tab
    public static ArrayList<String> icons = new ArrayList<>();
    public static ArrayList<String> names = new ArrayList<>();
    public static ArrayList<String> links = new ArrayList<>();
    // More Apps tab
    public static ArrayList<String> gridIcons = new ArrayList<>();
    public static ArrayList<String> gridLinks = new ArrayList<>();
    public static ArrayList<String> gridNames = new ArrayList<>();
    public static ArrayList<String> banners = new ArrayList<>();

    public static String acLink;
    public static String privacyLink;
}
