/*
 * Command-line tool that deletes Android layout and drawable resources whose base names appear on
 * no line of the scanned files. main runs from the working directory: it first gathers Kotlin/Java
 * sources and layout files as search sources and deletes unused layouts, except those with a
 * matching generated ViewBinding class. It then adds styles, drawable files and density-folder xml
 * to the same sources and deletes unused drawables and density-folder images. Usage is decided by
 * findResFileNameInFileEachLine, a line-by-line substring search over the shared scanFiles list.
 * The file-name helpers strip extensions, including the double ".9" of nine-patch images.
 */
package com.ralletia;

import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 帮助我们检查项目中未使用的图片资源或 xml 资源
 */
@SuppressWarnings({"CatchMayIgnoreException", "ConstantConditions"})
public class CheckUnusedResource {

    // Every path here is appended to the user.dir system property, so the tool only finds anything
    // when started from the project root.
    private static final String CODE_DIR = "/app/src/main/java";
    // Generated build output; these files exist only after that build variant has been compiled,
    // and the binding check reads names only from here.
    private static final String VIEW_BINDING_DIR = "/app/build/generated/data_binding_base_class_source_out/devDebug/out/com/galnera/databinding";
    private static final String DOT_NINE = ".9";
    private static final String DRAWABLE_PREFIX = "@drawable/";
    private static final String HIDE_FILE_NAME = ".DS_Store";
    private static final String[] RESOURCE_DIRS = {"/app/src/main/res/drawable-xhdpi", "/app/src/main/res/drawable-xxhdpi",
            "/app/src/main/res/pro/res/drawable-xhdpi", "/app/src/main/res/pro/res/drawable-xxhdpi"};
    private static final String[] STYLE_FILES = {"/app/src/main/res/pro/res/values/styles.xml", "/app/src/main/res/values/styles.xml"};
    private static final String[] LAYOUT_FILES = {"/app/src/main/res/layout", "/app/src/main/res/pro/res/layout"};
    private static final String[] DRAWABLE_FILES = {"/app/src/main/res/drawable", "/app/src/main/res/pro/res/drawable"};

    // Exactly two paired suffixes: transformResFileName swaps one for the other with index 1 - i,
    // so adding a third entry would break that pairing.
    private static final String[] IGNORE_SUFFIX_NAMES = {"_dark", "_light"};
    // Compared by exact, case-sensitive equality with the text after the last dot.
    private static final String[] CHECK_EXTENSION_NAMES = {"kt", "java"};

    public static void main(String[] args) {
        String userDir = System.getProperty("user.dir");
        System.out.println("userDir : " + userDir);

        // region 被扫描的文件集合
        File codeDirFile = new File(userDir + CODE_DIR);
        if (!codeDirFile.isDirectory()) {
            System.out.println(codeDirFile.getAbsolutePath() + "：不是目录");
            return;
        }
        List<File> scanFiles = new ArrayList<>();
        // Only regular files whose extension is exactly "kt" or "java" become search sources;
        // directories and the hidden ".DS_Store" entry are dropped.
        final List<String> extensions = Arrays.asList(CHECK_EXTENSION_NAMES);
        List<File> kotlinFileList = FileUtils.listFilesInDirWithFilter(codeDirFile, new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname.isDirectory()) {
                    return false;
                }
                if (pathname.getName().equals(HIDE_FILE_NAME)) {
                    return false;
                }

                String fileExtension = getFileExtension(pathname);
                return extensions.contains(fileExtension);
            }
        }, true);
        // With no code files found, the program ends before checking or deleting anything.
        if (kotlinFileList == null || kotlinFileList.size() == 0) {
            return;
        }
        scanFiles.addAll(kotlinFileList);
        System.out.println("代码文件数：" + kotlinFileList.size());

        // Layout files are search sources too, so a layout included only by another layout still
        // counts as used.
        for (String layoutFileDir : LAYOUT_FILES) {
            File file = new File(userDir + layoutFileDir);
            File[] fileArr = file.listFiles();
            if (fileArr == null || fileArr.length == 0) {
                continue;
            }
            System.out.println(file.getAbsolutePath() + " 文件数：" + fileArr.length);
            List<File> files = Arrays.asList(fileArr);
            scanFiles.addAll(files);
        }
        // endregion

        // region 检查 xml 文件
        List<File> need2DeleteFiles = new ArrayList<>();
        int xml总数 = 0;
        int xml待删除 = 0;
        int xml使用 = 0;
        // Each layout is kept when its base name (for example "item_user" from item_user.xml)
        // appears on any line of a code file or another layout; otherwise it is queued for
        // deletion.
        for (String fileDir : LAYOUT_FILES) {
            File file = new File(userDir + fileDir);
            File[] fileArr = file.listFiles();
            if (fileArr == null || fileArr.length == 0) {
                continue;
            }
            System.out.println(file.getAbsolutePath() + " 文件数：" + fileArr.length);
            xml总数 += fileArr.length;

            for (File xmlFile : fileArr) {
                String fileNameNoExtension = getFileNameNoExtension(xmlFile);
                boolean matchXml = findResFileNameInFileEachLine(fileNameNoExtension, scanFiles);
                if (matchXml) {
                    xml使用++;
                } else {
                    xml待删除++;
                    need2DeleteFiles.add(xmlFile);
                }
            }
        }
        // endregion

        // region 检查 Binding 文件
        int ViewBinding删除计数 = 0;
        File dataBindingFile = new File(userDir + VIEW_BINDING_DIR);
        File[] dataBindingFileArr = dataBindingFile.listFiles();
        // A missing or empty binding folder ends the whole run here, so no layout or drawable is
        // deleted in that case.
        if (dataBindingFileArr == null || dataBindingFileArr.length == 0) {
            return;
        }
        // For each generated binding file, the first queued layout whose underscore-free name plus
        // "Binding" equals the file's base name, ignoring case, is dropped from the queue and
        // kept. Example: item_user_list becomes "itemuserlistBinding", which matches
        // ItemUserListBinding.java.
        for (File file : dataBindingFileArr) {
            for (File need2DeleteFile : need2DeleteFiles) {
                String xmlBindFileName = transformXmlFileName(need2DeleteFile);
                String fileNameNoExtension = getFileNameNoExtension(file);

                if (xmlBindFileName.equalsIgnoreCase(fileNameNoExtension)) {
                    ViewBinding删除计数++;
                    // Removing from the list being iterated is followed at once by break, so the
                    // inner loop never advances over the changed list.
                    need2DeleteFiles.remove(need2DeleteFile);
                    break;
                }
            }
        }
        // Counted after binding matches were removed, so this is the number actually deleted.
        int 删除xml计数 = need2DeleteFiles.size();
        for (File need2DeleteFile : need2DeleteFiles) {
            FileUtils.delete(need2DeleteFile);
        }
        need2DeleteFiles.clear();
        System.out.println("总 xml 文件数：" + xml总数);
        System.out.println("待删除 xml 文件数：" + xml待删除);
        System.out.println("使用 xml 文件数：" + xml使用);
        System.out.println("待删除 xml 文件有对应 ViewBinding 文件数：" + ViewBinding删除计数);
        System.out.println("最终删除 xml 文件数：" + 删除xml计数);
        // endregion


        // region 检查资源文件
        for (String styleFile : STYLE_FILES) {
            File file = new File(userDir + styleFile);
            scanFiles.add(file);
        }

        for (String drawableDir : DRAWABLE_FILES) {
            File file = new File(userDir + drawableDir);
            File[] files = file.listFiles();
            if (files == null) {
                continue;
            }
            List<File> files1 = Arrays.asList(files);
            scanFiles.addAll(files1);
        }

        // xml 文件
        for (String resourceFileDir : RESOURCE_DIRS) {
            File file = new File(userDir + resourceFileDir);
            // Keeps names ending in "xml", with no check for a dot; these density-folder xml files
            // only serve as search sources and are never checked for deletion.
            File[] files = file.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.endsWith("xml");
                }
            });
            if (files == null) {
                continue;
            }
            List<File> files1 = Arrays.asList(files);
            scanFiles.addAll(files1);
        }

        // These three counters are shared by the drawable section and the density-folder image
        // section and reported together at the end.
        int 总资源文件数 = 0;
        int 删除资源计数 = 0;
        int 使用资源计数 = 0;

        // region drawable 文件
        for (String drawableFileDir : DRAWABLE_FILES) {
            File resourceFileDirFile = new File(userDir + drawableFileDir);
            File[] fileArr = resourceFileDirFile.listFiles();
            if (fileArr == null || fileArr.length == 0) {
                continue;
            }

            System.out.println(resourceFileDirFile.getAbsolutePath() + " 文件数：" + fileArr.length);
            总资源文件数 += fileArr.length;

            // scanFiles now holds code, layouts that were not deleted, styles, drawable files and
            // density-folder xml, so a drawable counts as used if referenced from any of them.
            for (File file : fileArr) {
                String fileNameNoExtension = getFileNameNoExtension(file);
                boolean match = findResFileNameInFileEachLine(fileNameNoExtension, scanFiles);
                if (!match) {
                    // Example: unused "bg_dark" is looked up again as "bg_light"; if that appears
                    // anywhere, bg_dark is kept and counted as used.
                    boolean suffixMatch = false;
                    //带有指定后缀的，只要用了其中一个就算用了
                    for (int i = 0; i < IGNORE_SUFFIX_NAMES.length; i++) {
                        String suffixName = IGNORE_SUFFIX_NAMES[i];
                        if (fileNameNoExtension.endsWith(suffixName)) {
                            // "bg_dark" unused falls back to looking for "bg_light"; if that is
                            // found, "bg_dark" is kept.
                            suffixMatch = findResFileNameInFileEachLine(transformResFileName(fileNameNoExtension), scanFiles);
                            break;
                        }
                    }

                    if (suffixMatch) {
                        使用资源计数++;
                    } else {
                        // The deleted file is also taken out of the search sources, so references
                        // inside it can no longer keep later resources alive; results therefore
                        // depend on scan order.
                        FileUtils.delete(file);
                        scanFiles.remove(file);
                        删除资源计数++;
                    }
                } else {
                    使用资源计数++;
                }
            }
        }
        // endregion


        // region 非 xml 资源文件
        for (String resourceFileDir : RESOURCE_DIRS) {
            File resourceFileDirFile = new File(userDir + resourceFileDir);
            File[] fileArr = resourceFileDirFile.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return !name.endsWith("xml");
                }
            });
            if (fileArr == null || fileArr.length == 0) {
                continue;
            }
            总资源文件数 += fileArr.length;

            for (File file : fileArr) {
                String fileNameNoExtension = getFileNameNoExtension(file);
                boolean match = findResFileNameInFileEachLine(fileNameNoExtension, scanFiles);
                if (!match) {
                    boolean suffixMatch = false;
                    //带有指定后缀的，只要用了其中一个就算用了
                    for (int i = 0; i < IGNORE_SUFFIX_NAMES.length; i++) {
                        String suffixName = IGNORE_SUFFIX_NAMES[i];
                        if (fileNameNoExtension.endsWith(suffixName)) {
                            suffixMatch = findResFileNameInFileEachLine(transformResFileName(fileNameNoExtension), scanFiles);
                            break;
                        }
                    }

                    if (suffixMatch) {
                        使用资源计数++;
                    } else {
                        FileUtils.delete(file);
                        scanFiles.remove(file);
                        删除资源计数++;
                    }
                } else {
                    使用资源计数++;
                }
            }
        }
        // endregion

        System.out.println("总资源文件数：" + 总资源文件数);
        System.out.println("使用资源文件数：" + 使用资源计数);
        System.out.println("删除资源文件数：" + 删除资源计数);

        // endregion
    }

    /**
     * @param fileNameNoExtension 无后缀的文件（一般不是完整路径，只有文件名）
     * @param lookUpFileList      从这些文件中找
     * @return true 找到，false 未找到
     */
    private static boolean findResFileNameInFileEachLine(String fileNameNoExtension, Iterable<File> lookUpFileList) {
        // Returns true at the first line of any file that contains the name as a plain substring,
        // so "bg" counts as used wherever "bg_dark" appears; false only after every file was read
        // with no hit.
        Iterator<File> fileIterator = lookUpFileList.iterator();
        BufferedReader reader = null;

        while (fileIterator.hasNext()) {
            File file = fileIterator.next();

            //自身不查找
            String file2FindNoExtension = getFileNameNoExtension(file);
            // Skips every file with the same base name, not just the resource itself, so copies of
            // one image in xhdpi and xxhdpi never count as using each other.
            if (file2FindNoExtension.equals(fileNameNoExtension)) {
                continue;
            }

            if (file.exists()) {
                try {
                    // The reader is reassigned for each file and closed in the finally block,
                    // which also runs on the early return of true.
                    reader = new BufferedReader(new FileReader(file));
                    String tempString;
                    boolean debug = false;
                    // For two fixed resource names, every line read from one fixed file is
                    // printed; this output does not change the result.
                    if ("v48_btn_pay_touch".equals(fileNameNoExtension) || "v48_btn_pay_go_pay".equals(fileNameNoExtension)) {
                        debug = true;
                    }
                    while ((tempString = reader.readLine()) != null) {
                        if (debug) {
                            if (file.getName().equals("play_pay_button_select.xml")) {
                                System.out.println("readLine : " + tempString);
                            }
                        }
                        if (tempString.contains(fileNameNoExtension)) {
                            return true;
                        }
                    }
                } catch (IOException e) {
                    // A file that cannot be read is reported and the search goes on with the next
                    // file.
                    e.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 把 res 中的 xml 的文件名转为对应的 ViewBinding 文件名
     */
    private static String transformXmlFileName(File file) {
        String fileNameNoExtension = getFileNameNoExtension(file);
        return transformXmlFileName(fileNameNoExtension);
    }

    private static String transformXmlFileName(String fileNameNoExtension) {
        // Drops all underscores and appends "Binding"; case is left as is, so the caller compares
        // ignoring case.
        String after = fileNameNoExtension.replace("_", "");
        return after + "Binding";
    }


    /**
     * 把带有 _dark 或 _light 后缀的资源文件名转成带另一个后缀的资源名
     * <p>
     * 他们中如果有一个使用了，那么说明这个该资源命名被使用了
     */
    private static String transformResFileName(File file) {
        String fileNameNoExtension = getFileNameNoExtension(file);
        return transformResFileName(fileNameNoExtension);
    }

    // Example: "bg_dark" ends with "_dark" at index 0, loses 5 characters to "bg", and gets
    // "_light" from index 1. Names with neither suffix come back unchanged.
    private static String transformResFileName(String fileNameNoExtension) {
        for (int i = 0; i < IGNORE_SUFFIX_NAMES.length; i++) {
            String suffixName = IGNORE_SUFFIX_NAMES[i];
            if (fileNameNoExtension.endsWith(suffixName)) {
                String withoutSuffixName = fileNameNoExtension.substring(0, fileNameNoExtension.length() - suffixName.length());
                return withoutSuffixName + IGNORE_SUFFIX_NAMES[1 - i];
            }
        }
        return fileNameNoExtension;
    }

    public static String getFileExtension(File file) {
        if (file == null) {
            return "";
        }
        return getFileExtension(file.getPath());
    }

    // Example: "/src/Main.kt" gives "kt". A dot that only appears in a folder name, as in
    // "/a.b/file", gives "" because the last separator comes after it.
    public static String getFileExtension(final String filePath) {
        if (isSpace(filePath)) {
            return "";
        }
        int lastDotIndex = filePath.lastIndexOf('.');
        int lastSep = filePath.lastIndexOf(File.separator);
        if (lastDotIndex == -1 || lastSep >= lastDotIndex) {
            return "";
        }
        return filePath.substring(lastDotIndex + 1);
    }

    // True for null, for the empty string and for a string made only of whitespace.
    private static boolean isSpace(final String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String getFileNameNoExtension(File file) {
        if (file == null) {
            return "";
        }
        // Example: "/res/btn.9.png" first becomes "btn.9"; the ".9" ending triggers a second strip
        // to "btn", so nine-patch images match references to "btn".
        String filePath = getFileNameNoExtension(file.getPath());
        if (filePath.endsWith(DOT_NINE)) {
            return getFileNameNoExtension(filePath);
        }
        return filePath;
    }


    public static String getFileNameNoExtension(final String filePath) {
        if (isSpace(filePath)) {
            return "";
        }
        int lastPointIndex = filePath.lastIndexOf('.');
        int lastSep = filePath.lastIndexOf(File.separator);
        // A bare name such as "btn.9" has no separator and loses everything from its last dot;
        // without a dot it comes back whole.
        if (lastSep == -1) {
            return (lastPointIndex == -1 ? filePath : filePath.substring(0, lastPointIndex));
        }
        // A dot only in a folder name, as in "/a.b/file", leaves the full last segment "file".
        if (lastPointIndex == -1 || lastSep > lastPointIndex) {
            return filePath.substring(lastSep + 1);
        }
        return filePath.substring(lastSep + 1, lastPointIndex);
    }

}
