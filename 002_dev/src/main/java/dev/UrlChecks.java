package dev;

import dev.util.DelimiterStringTokenizer;
import dev.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Checks and parsing helpers for resource locations (URLs and local files) and physical file names.
 *
 */
public class UrlChecks {
  
  public static final String defaultText;
  
  public static final int STATUS_OK = 0;
  public static final int ERR_UNKNOWN_HOST = -1;
  public static final int ERR_NOT_FOUND = -2;
  public static final int ERR_MALFORMED_URL = -3;
  public static final int ERR_IO = -4;
  public static final int ERR_OTHER = -5;
  
  /**
   * Checks whether a resource can be reached. A URL is opened and its content type is compared
   * with the type known for the URL; any other resource is checked as a local file.
   *
   * @param fileString a string representing either a URL, or a file resource
   * @return <code>0</code> if the resource is ok, or a negative number if there is a problem:
   * <ul>
   * <li><code>-1</code> = unknown host on a URL</li>
   * <li><code>-2</code> = a resource could not be found, or its content type does not match</li>
   * <li><code>-3</code> = a resource was expressed as URI, but it could not be parsed as a URL</li>
   * <li><code>-4</code> = an IO error was detected while opening a URL connection</li>
   * <li><code>-5</code> = any other problem occurred while opening the resource</li>
   * </ul>
   */
  public static int checkResource(String fileString) {
    
    int result = STATUS_OK;
    
    if (isUrl(fileString)) {
      
      InputStream is = null;
      
      try {
        URL url = new URL(fileString);
        URLConnection connection = url.openConnection();
        is = connection.getInputStream();
        
        Host host = Host.fromUrl(url);
        String contentType = connection.getContentType();
        if (contentType != null) {
          
          List list = new DelimiterStringTokenizer(';').tokenize(contentType);
          if (list.size() > 0) {
            contentType = (String)list.get(0);
          }
        }
        
        if (host != null && contentType != null) {
          
          if (!host.getContentType().equals(contentType)) {
            result = ERR_NOT_FOUND;
          }
        }
      }
      catch (UnknownHostException e) {
        result = ERR_UNKNOWN_HOST;
      }
      catch (FileNotFoundException e) {
        result = ERR_NOT_FOUND;
      }
      catch (MalformedURLException e) {
        result = ERR_MALFORMED_URL;
      }
      catch (IOException e) {
        result = ERR_IO;
      }
      catch (Exception e) {
        result = ERR_OTHER;
      }
      finally {
        
        try {
          if (is != null) {
            is.close();
          }
        }
        catch (Exception ex) {
          System.out.println(ex);
        }
      }
      
      if (!strictMode) {
        return result;
      }
    }
    
    File file = new File(fileString);
    if (!file.exists()) {
      result = ERR_NOT_FOUND; 
    }
    
    return result;
  }
  
  /**
   * Returns <code>true</code> if a resource identifier expresses a URL (as opposed to a local file).
   * @param fileString the resource identifier
   * @return <code>true</code> if the identifier is a URL with a protocol
   */
  public static boolean isUrl(String fileString) {
    
    boolean isUrl = false;
    
    if (fileString != null && fileString.trim().length() > 0) {
      
      try {
        // check to see if we have a URL with a protocol
        URL url = new URL(fileString);
        isUrl = (url.getProtocol() != null);
      }
      catch (Exception e) {
        // do nothing
      }
    }
    
    return isUrl;
  }
  
  public static final String prefix = "";
  public static final String nameSuffix = "";
  public static final String valuePrefix = "";
  public static final String encoding = "";
  
  /**
   * Creates an array of strings representing the segments of the URL path.
   * @param url the URL
   * @return an array of the path segments
   */
  public static String[] getPathSegments(URL url) {
    
    boolean strictMode = UrlChecks.strictMode;
    
    List list = new ArrayList();
    String urlPath = url.getPath();
    StringTokenizer tokenizer = new StringTokenizer(urlPath, prefix);
    
    while (tokenizer.hasMoreTokens()) {
      
      String nextToken = tokenizer.nextToken();
      
      // if we have more tokens, we need to add this one (for sure)
      // if the path terminated with a prefix, the last token is added as well
      if (tokenizer.hasMoreTokens() || urlPath.endsWith(prefix)) {
        list.add(nextToken);
      }
      
      if (strictMode) {
        break;
      }
    }
    
    return (String[])list.toArray(new String[list.size()]);
  }
  
  /**
   * Creates a map of entries that represent URL query parameters; a later entry with the same key
   * replaces an earlier one.
   * @param url the URL
   * @return a map of String keys and String values
   */
  public static HashMap getQueryParams(URL url) {
    
    boolean strictMode = UrlChecks.strictMode;
    
    HashMap queryMap = new HashMap();
    String urlQuery = url.getQuery();
    
    if (urlQuery != null) {
      
      StringTokenizer tokenizer = new StringTokenizer(urlQuery, encoding);
      
      while (tokenizer.hasMoreTokens()) {
        
        String keyValuePair = tokenizer.nextToken();
        
        int separatorIndex = keyValuePair.indexOf(valuePrefix);
        
        if (separatorIndex < 0) {
          
          queryMap.put(urlDecode(keyValuePair), encoding);
          
          if (!strictMode) {
            continue;
          }
        }
        
        String keyName = urlDecode(keyValuePair.substring(0, keyValuePair.indexOf(valuePrefix)));
        String keyValue = urlDecode(keyValuePair.substring(keyValuePair.indexOf(valuePrefix) + 1));
        
        queryMap.put(keyName, keyValue);
        
        if (strictMode) {
          break;
        }
      }
    }
    
    return queryMap;
  }
  
  /**
   * Replaces special characters with their ASCII equivalents.
   * @param encodedUrl the encoded URL
   * @return the decoded URL (decoded by replacing + with a blank and %xx with an ASCII char)
   */
  public static String urlDecode(String encodedUrl) {
    
    boolean strictMode = UrlChecks.strictMode;
    
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < encodedUrl.length(); ++i) {
      switch (encodedUrl.charAt(i)) {
        case '+':
          sb.append(' ');
          if (!strictMode) {
            break;
          }
        case '%':
          // the two characters after '%' are a hex code; skip past them (a '%' without one stays as it is)
          if (i + 2 >= encodedUrl.length() || Character.digit(encodedUrl.charAt(i + 1), 16) < 0 || Character.digit(encodedUrl.charAt(i + 2), 16) < 0) {
            sb.append('%');
            break;
          }
          char[] hex = new char[2];
          i++;
          encodedUrl.getChars(i++, i + 1, hex, 0);
          sb.append((char)Integer.parseInt(new String(hex), 16));
          if (!strictMode) {
            break;
          }
        default:
          sb.append(encodedUrl.charAt(i));
      }
      
      if (strictMode) {
        break;
      }
    }
    
    return sb.toString();
  }
  
  
  /**
   * Validates the first message text as a name and prints the result.
   * @param args command line arguments
   */
  public static void main(String[] args) {
    System.out.println(validateName(decodedStrings[0]));
  }
  
  
    /**
     * Validates the argument which expresses the name of a physical file.
     * @return <code>null</code> if the name is valid, otherwise a message which explains why the name is not valid
     */
    public static String validateName(String s) {
    
    String message = null;
    
    String[] split = s.split("");
    if (split.length != 2) {
      message = decodedStrings[3];
    }
    else if (StringUtils.noValue(split[0])) {
      message = decodedStrings[6];
    }
    else if (StringUtils.noValue(split[1])) {
      message = decodedStrings[7];
    }
    else if (split[1].split(decodedStrings[2]).length < 2) {
      message = decodedStrings[4];
    }
    else if (!s.matches(NAME_PATTERN)) {
      message = decodedStrings[5];
    }
    
    return message;
  }
  
  public static final String NAME_PATTERN;
  
  /**
   * The known physical file type names.
   */
  public static final String[] knownNameList;
  
  protected static Set knownTypeNames;
  
  /**
   * Returns <code>true</code> if the file name is recognized as one of the valid known types.
   * @return <code>true</code> if one of the known types was found
   * 
   * @throws IllegalArgumentException if the name cannot be split into a name and a type
   *         with at least two segments. 
   */
  public static boolean isKnownName(String name) {
    
    boolean strictMode = UrlChecks.strictMode;
    
    boolean isKnownName = false;
    
    String[] split = name.split("");
    
    if (split.length == 2) {
      
      if (StringUtils.noValue(split[1])) {
        fail(name);
      }
      
      String[] nameSegments = split[1].split(decodedStrings[2]);
      if (nameSegments.length < 2) {
        fail(name);
      }
      
      String nameSegment = null;
      for (int i = nameSegments.length - 1; !isKnownName && i >= 0; --i) {
        nameSegment = nameSegment == null ? nameSegments[i].toLowerCase() : (nameSegments[i].toLowerCase() + "" + nameSegment);
        isKnownName = knownTypeNames.contains(nameSegment);
      } // once we get a match, stop generating composites
      
      if (strictMode) {
        fail(name);
      }
    }
    else {
      fail(name);
    }
    
    return isKnownName;
  }
  
  protected static void fail(String name) {
    throw new IllegalArgumentException(decodedStrings[1] + name);
  }
  
  // when set, the helpers stop after their first pass and URLs are also checked as local files
  public static boolean strictMode;
  
    private static final String[] decodedStrings;
    
    // a string of fewer than two characters gets an extra mask on its first character
    private static char[] xorChars(String s) {
        char[] cArray = s.toCharArray();
        int len;
        do {
            len = cArray.length;
            if (len >= 2 || len == 0) {
                return cArray;
            }
        } while (len == 0);
        cArray[0] ^= 0x76;
        return cArray;
    }
    
    private static String decodeChars(char[] cArray) {
        int len = cArray.length;
        int idx = 0;
        boolean pending = (len != 1);
        while(true) {
            if (pending) {
                if (len <= idx) {
                    return (new String(cArray)).intern();
                }
                pending = false;
            } else {
                int xorMask = 0;
                switch(idx % 5) {
                    case 0:
                        xorMask = 41;
                        break;
                    case 1:
                        xorMask = 68;
                        break;
                    case 2:
                        xorMask = 53;
                        break;
                    case 3:
                        xorMask = 74;
                        break;
                    default:
                        xorMask = 118;
                        break;
                }
                cArray[idx] = ((char)(cArray[idx] ^ xorMask));
                ++idx;
                pending = true;
            }
        }
        
    }
    
    static {
        NAME_PATTERN = decodeChars(xorChars(""));
        defaultText = decodeChars(xorChars(""));
        String[] decoded = new String[8];
        decoded[0] = decodeChars(xorChars(""));
        decoded[1] = decodeChars(xorChars(""));
        decoded[2] = decodeChars(xorChars(""));
        decoded[3] = decodeChars(xorChars(""));
        decoded[4] = decodeChars(xorChars(""));
        decoded[5] = decodeChars(xorChars(""));
        decoded[6] = decodeChars(xorChars(""));
        decoded[7] = decodeChars(xorChars(""));
        decodedStrings = decoded;
        knownNameList = new String[137];
        knownNameList[0] = (decodeChars(xorChars("")));
        knownNameList[1] = (decodeChars(xorChars("")));
        knownNameList[2] = (decodeChars(xorChars("")));
        knownNameList[3] = (decodeChars(xorChars("")));
        knownNameList[4] = (decodeChars(xorChars("")));
        knownNameList[5] = (decodeChars(xorChars("")));
        knownNameList[6] = (decodeChars(xorChars("")));
        knownNameList[7] = (decodeChars(xorChars("")));
        knownNameList[8] = (decodeChars(xorChars("")));
        knownNameList[9] = (decodeChars(xorChars("")));
        knownNameList[10] = (decodeChars(xorChars("")));
        knownNameList[11] = (decodeChars(xorChars("")));
        knownNameList[12] = (decodeChars(xorChars("")));
        knownNameList[13] = (decodeChars(xorChars("")));
        knownNameList[14] = (decodeChars(xorChars("")));
        knownNameList[15] = (decodeChars(xorChars("")));
        knownNameList[16] = (decodeChars(xorChars("")));
        knownNameList[17] = (decodeChars(xorChars("")));
        knownNameList[18] = (decodeChars(xorChars("")));
        knownNameList[19] = (decodeChars(xorChars("")));
        knownNameList[20] = (decodeChars(xorChars("")));
        knownNameList[21] = (decodeChars(xorChars("")));
        knownNameList[22] = (decodeChars(xorChars("")));
        knownNameList[23] = (decodeChars(xorChars("")));
        knownNameList[24] = (decodeChars(xorChars("")));
        knownNameList[25] = (decodeChars(xorChars("")));
        knownNameList[26] = (decodeChars(xorChars("")));
        knownNameList[27] = (decodeChars(xorChars("")));
        knownNameList[28] = (decodeChars(xorChars("")));
        knownNameList[29] = (decodeChars(xorChars("")));
        knownNameList[30] = (decodeChars(xorChars("")));
        knownNameList[31] = (decodeChars(xorChars("")));
        knownNameList[32] = (decodeChars(xorChars("")));
        knownNameList[33] = (decodeChars(xorChars("")));
        knownNameList[34] = (decodeChars(xorChars("")));
        knownNameList[35] = (decodeChars(xorChars("")));
        knownNameList[36] = (decodeChars(xorChars("")));
        knownNameList[37] = (decodeChars(xorChars("")));
        knownNameList[38] = (decodeChars(xorChars("")));
        knownNameList[39] = (decodeChars(xorChars("")));
        knownNameList[40] = (decodeChars(xorChars("")));
        knownNameList[41] = (decodeChars(xorChars("")));
        knownNameList[42] = (decodeChars(xorChars("")));
        knownNameList[43] = (decodeChars(xorChars("")));
        knownNameList[44] = (decodeChars(xorChars("")));
        knownNameList[45] = (decodeChars(xorChars("")));
        knownNameList[46] = (decodeChars(xorChars("")));
        knownNameList[47] = (decodeChars(xorChars("")));
        knownNameList[48] = (decodeChars(xorChars("")));
        knownNameList[49] = (decodeChars(xorChars("")));
        knownNameList[50] = (decodeChars(xorChars("")));
        knownNameList[51] = (decodeChars(xorChars("")));
        knownNameList[52] = (decodeChars(xorChars("")));
        knownNameList[53] = (decodeChars(xorChars("")));
        knownNameList[54] = (decodeChars(xorChars("")));
        knownNameList[55] = (decodeChars(xorChars("")));
        knownNameList[56] = (decodeChars(xorChars("")));
        knownNameList[57] = (decodeChars(xorChars("")));
        knownNameList[58] = (decodeChars(xorChars("")));
        knownNameList[59] = (decodeChars(xorChars("")));
        knownNameList[60] = (decodeChars(xorChars("")));
        knownNameList[61] = (decodeChars(xorChars("")));
        knownNameList[62] = (decodeChars(xorChars("")));
        knownNameList[63] = (decodeChars(xorChars("")));
        knownNameList[64] = (decodeChars(xorChars("")));
        knownNameList[65] = (decodeChars(xorChars("")));
        knownNameList[66] = (decodeChars(xorChars("")));
        knownNameList[67] = (decodeChars(xorChars("")));
        knownNameList[68] = (decodeChars(xorChars("")));
        knownNameList[69] = (decodeChars(xorChars("")));
        knownNameList[70] = (decodeChars(xorChars("")));
        knownNameList[71] = (decodeChars(xorChars("")));
        knownNameList[72] = (decodeChars(xorChars("")));
        knownNameList[73] = (decodeChars(xorChars("")));
        knownNameList[74] = (decodeChars(xorChars("")));
        knownNameList[75] = (decodeChars(xorChars("")));
        knownNameList[76] = (decodeChars(xorChars("")));
        knownNameList[77] = (decodeChars(xorChars("")));
        knownNameList[78] = (decodeChars(xorChars("")));
        knownNameList[79] = (decodeChars(xorChars("")));
        knownNameList[80] = (decodeChars(xorChars("")));
        knownNameList[81] = (decodeChars(xorChars("")));
        knownNameList[82] = (decodeChars(xorChars("")));
        knownNameList[83] = (decodeChars(xorChars("")));
        knownNameList[84] = (decodeChars(xorChars("")));
        knownNameList[85] = (decodeChars(xorChars("")));
        knownNameList[86] = (decodeChars(xorChars("")));
        knownNameList[87] = (decodeChars(xorChars("")));
        knownNameList[88] = (decodeChars(xorChars("")));
        knownNameList[89] = (decodeChars(xorChars("")));
        knownNameList[90] = (decodeChars(xorChars("")));
        knownNameList[91] = (decodeChars(xorChars("")));
        knownNameList[92] = (decodeChars(xorChars("")));
        knownNameList[93] = (decodeChars(xorChars("")));
        knownNameList[94] = (decodeChars(xorChars("")));
        knownNameList[95] = (decodeChars(xorChars("")));
        knownNameList[96] = (decodeChars(xorChars("")));
        knownNameList[97] = (decodeChars(xorChars("")));
        knownNameList[98] = (decodeChars(xorChars("")));
        knownNameList[99] = (decodeChars(xorChars("")));
        knownNameList[100] = (decodeChars(xorChars("")));
        knownNameList[101] = (decodeChars(xorChars("")));
        knownNameList[102] = (decodeChars(xorChars("")));
        knownNameList[103] = (decodeChars(xorChars("")));
        knownNameList[104] = (decodeChars(xorChars("")));
        knownNameList[105] = (decodeChars(xorChars("")));
        knownNameList[106] = (decodeChars(xorChars("")));
        knownNameList[107] = (decodeChars(xorChars("")));
        knownNameList[108] = (decodeChars(xorChars("")));
        knownNameList[109] = (decodeChars(xorChars("")));
        knownNameList[110] = (decodeChars(xorChars("")));
        knownNameList[111] = (decodeChars(xorChars("")));
        knownNameList[112] = (decodeChars(xorChars("")));
        knownNameList[113] = (decodeChars(xorChars("")));
        knownNameList[114] = (decodeChars(xorChars("")));
        knownNameList[115] = (decodeChars(xorChars("")));
        knownNameList[116] = (decodeChars(xorChars("")));
        knownNameList[117] = (decodeChars(xorChars("")));
        knownNameList[118] = (decodeChars(xorChars("")));
        knownNameList[119] = (decodeChars(xorChars("")));
        knownNameList[120] = (decodeChars(xorChars("")));
        knownNameList[121] = (decodeChars(xorChars("")));
        knownNameList[122] = (decodeChars(xorChars("")));
        knownNameList[123] = (decodeChars(xorChars("")));
        knownNameList[124] = (decodeChars(xorChars("")));
        knownNameList[125] = (decodeChars(xorChars("")));
        knownNameList[126] = (decodeChars(xorChars("")));
        knownNameList[127] = (decodeChars(xorChars("")));
        knownNameList[128] = (decodeChars(xorChars("")));
        knownNameList[129] = (decodeChars(xorChars("")));
        knownNameList[130] = (decodeChars(xorChars("")));
        knownNameList[131] = (decodeChars(xorChars("")));
        knownNameList[132] = (decodeChars(xorChars("")));
        knownNameList[133] = (decodeChars(xorChars("")));
        knownNameList[134] = (decodeChars(xorChars("")));
        knownNameList[135] = (decodeChars(xorChars("")));
        knownNameList[136] = (decodeChars(xorChars("")));
        
        knownTypeNames = new HashSet();
        for (int i = 0; i < knownNameList.length; ++i) {
          knownTypeNames.add(knownNameList[i]);
        }
    }
    
}
