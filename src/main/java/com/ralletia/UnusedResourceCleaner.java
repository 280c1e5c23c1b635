/*
 * Deletes layout and drawable files of a project rooted at the working directory when their
 * resource names appear in no searched file. Kotlin and Java sources plus layout XML go into one
 * list, and layouts whose name occurs nowhere else are marked. Any marked layout with a matching
 * generated binding class is kept, and the rest are deleted. Style, drawable and density-folder
 * XML files then join the list. Files in the drawable folders, then images in the density folders,
 * are deleted when neither they nor their _dark/_light counterpart are referenced. Deleted
 * drawables leave the list, so the pass order changes what later counts as used.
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
import java.util.List;

public class UnusedResourceCleaner {
    private static final String JAVA_SOURCE_DIR = "/app/src/main/java";
    private static final String NINE_PATCH_SUFFIX = ".9";
    private static final String DRAWABLE_REF_PREFIX = "@drawable/";
    private static final String DS_STORE_NAME = ".DS_Store";

    /**
     * Output folder of the generated binding classes; layouts are only deleted when this folder
     * has files, so a build must have run first.
     */
    private static final String DATA_BINDING_DIR = "/app/build/generated/data_binding_base_class_source_out/devDebug/out/com/galnera/databinding";

    /**
     * XML files here only serve as places to search for references, while every other file in
     * these folders is a deletion candidate in the last pass.
     */
    private static final String[] DENSITY_DRAWABLE_DIRS = new String[]{
        "/app/src/main/res/drawable-xhdpi",
        "/app/src/main/res/drawable-xxhdpi",
        "/app/src/main/res/pro/res/drawable-xhdpi",
        "/app/src/main/res/pro/res/drawable-xxhdpi",
    };

    private static final String[] STYLE_FILES = {
        "/app/src/main/res/pro/res/values/styles.xml",
        "/app/src/main/res/values/styles.xml"
    };

    private static final String[] LAYOUT_DIRS = {
        "/app/src/main/res/layout",
        "/app/src/main/res/pro/res/layout",
    };

    private static final String[] DRAWABLE_DIRS = {
        "/app/src/main/res/drawable",
        "/app/src/main/res/pro/res/drawable",
    };

    /**
     * Exactly two entries; flipThemeSuffix picks the counterpart with index 1 - i, so adding a
     * third would break that lookup.
     */
    private static final String[] THEME_SUFFIXES = new String[]{"_dark", "_light"};

    private static final String[] SOURCE_EXTENSIONS = new String[]{"kt", "java"};

    /**
     * 检测当前 java 文件或者 layout 文件是否使用了该资源
     */
    private static boolean isResourceUsed(String resource, Iterable<File> sourceFiles) {
        for (File sourceFile : sourceFiles) {
            // Matches by resource name, not by file, so every searched file with the same name is
            // skipped, for example a layout and a drawable that share a name.
            if (getResourceName(sourceFile).equals(resource)) {
                // 不比较自己
                continue;
            }
            // Layouts deleted earlier stay in the list, and this check keeps them from being read.
            if (!sourceFile.exists()) {
                continue;
            }

            // 读文件做检测
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(sourceFile));
                String str = null;
                boolean bDebug = "v48_btn_pay_touch".equals(resource) || "v48_btn_pay_go_pay".equals(resource);
                while ((str = reader.readLine()) != null) {
                    if (bDebug && sourceFile.getName().equals("play_pay_button_select.xml")) {
                        System.out.println("readLine : " + str);
                    }
                    // Plain substring match anywhere in a line, so a name counts as used wherever
                    // its text appears, including inside a longer name.
                    if (str.contains(resource)) {
                        return true;
                    }
                }
            } catch (IOException e) {
                // A read error is printed and that file counts as having no match; the search goes
                // on with the next file.
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    public static String getExtension(File file) {
        if (file == null) {
            return "";
        }
        // Works on the full path so the separator check in the string overload can ignore
        // character 46 in folder names.
        return UnusedResourceCleaner.getExtension(file.getPath());
    }

    public static String getExtension(String filename) {
        if (isBlank(filename)) {
            return "";
        }
        int index = filename.lastIndexOf(46);
        int lastSeparator = filename.lastIndexOf(File.separator);
        // Only a character 46 after the last separator counts; otherwise, or with no such
        // character, the result is empty.
        if (index != -1 && lastSeparator < index) {
            return filename.substring(index + 1);
        }
        return "";
    }

    public static String getResourceName(File file) {
        if (file == null) {
            return "";
        }
        // 过滤 .9.png 文件格式
        String name = getBaseName(file.getPath());
        if (name.endsWith(NINE_PATCH_SUFFIX)) {
            // A nine-patch base name still ends with the suffix, so it is cut a second time to
            // match the name used in references.
            return getBaseName(name);
        }
        return name;
    }

    public static String getBaseName(String filename) {
        if (isBlank(filename)) {
            return "";
        }
        int index = filename.lastIndexOf(46);
        int offset = filename.lastIndexOf(File.separator);
        // With no separator, everything before the last character 46 is returned, or the whole
        // string if there is none.
        if(offset == -1){
            return index == -1 ? filename : filename.substring(0, index);
        }
        // When character 46 occurs only inside a folder name, the whole last path segment is
        // returned.
        return index == -1 || offset > index ? filename.substring(offset + 1) : filename.substring(offset + 1, index);
    }

    /**
     * True for null, empty or all-whitespace text.
     */
    private static boolean isBlank(String filePath) {
        if(filePath == null){
            return true;
        }
        int length = filePath.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace((filePath.charAt(i))))
                return false;
        }
        return true;
    }

    public static void cleanUnusedResources(String[] args) {
        // Every project path below is this working directory plus a relative constant, so the tool
        // must be started from the project root.
        String userDir = System.getProperty("user.dir");
        System.out.println("userDir : " + userDir);

        File javaSourceDir = new File(userDir + JAVA_SOURCE_DIR);
        if (!javaSourceDir.isDirectory()) {
            System.out.println(javaSourceDir.getAbsolutePath() + "：不是目录");
            return;
        }

        List<File> sourceFiles = new ArrayList<File>();

        // 读取所有代码文件
        final List<String> extensions = Arrays.asList(UnusedResourceCleaner.SOURCE_EXTENSIONS);
        // The final true makes the listing recursive; only regular files with kt or java
        // extensions pass the filter.
        List<File> javaFiles = FileUtils.listFilesInDirWithFilter(javaSourceDir, new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname.isDirectory()) {
                    return false;
                }
                if (pathname.getName().equals(UnusedResourceCleaner.DS_STORE_NAME)) {
                    return false;
                }
                String extension = UnusedResourceCleaner.getExtension(pathname);
                return extensions.contains(extension);
            }
        }, true);

        // With no source files found, the method returns before anything is deleted.
        if (javaFiles == null || javaFiles.size() == 0) {
            return;
        }
        sourceFiles.addAll(javaFiles);
        System.out.println("代码文件数：" + javaFiles.size());


        // 读取所有 layout/*.xml 文件
        File layoutDirFile = null;
        for (String layoutDir : LAYOUT_DIRS) {
            layoutDirFile = new File(userDir + layoutDir);
            File[] xmlFiles = layoutDirFile.listFiles();
            if (xmlFiles == null || xmlFiles.length == 0) {
                continue;
            }
            System.out.println(layoutDirFile.getAbsolutePath() + " 文件数：" + xmlFiles.length);
            // These layouts are both searched for references and, below, checked as deletion
            // candidates.
            sourceFiles.addAll(Arrays.asList(xmlFiles));
        }

        // 算法：判断每个资源，是否在源文件中出现过，若出现，保留。若没出现，删除。

        List<File> readyDeletedFileList = new ArrayList<File>();

        final String[] xmlDirs = LAYOUT_DIRS;
        // 1、删除没使用的 layout/*.xml 文件
        int xmlTotalCount = 0;
        int xmlUsedCount = 0;
        int xmlUnusedCount = 0;
        for (String xmlDir : xmlDirs) {
            // 读取所有 layout/*.xml 文件
            File dirFile = new File(userDir + xmlDir);
            File[] xmlFiles = dirFile.listFiles();
            if (xmlFiles == null || xmlFiles.length == 0) {
                continue;
            }
            System.out.println(dirFile.getAbsolutePath() + " 文件数：" + xmlFiles.length);
            xmlTotalCount += xmlFiles.length;

            for (File xml : xmlFiles) {

                String xmlName = getResourceName(xml);

                // The layout's own file is skipped by name inside isResourceUsed, so a layout
                // counts as used only when another file mentions it.
                if (isResourceUsed(xmlName, sourceFiles)) {
                    // xml 文件名称在项目中有使用，跳过
                    xmlUsedCount++;
                    continue;
                }

                // 此 xml 文件名称程序中并非使用，删除该文件
                xmlUnusedCount++;
                readyDeletedFileList.add(xml);
            }
        }

        // 2、构建程序 ViewBinding 后，有的 ViewBinding 文档还会生成一些 binding 文件出来
        // 双重校验：检测有无生成对应的 ViewBinding 类文件
        


        File[] viewBindingFiles = new File(userDir + DATA_BINDING_DIR).listFiles();
        // Without generated binding classes the method returns here, so no layout or drawable is
        // deleted.
        if (viewBindingFiles == null || viewBindingFiles.length == 0) {
            return;
        }

        int bindingCount = 0;
        for (File binding : viewBindingFiles) {
            for (File unused : readyDeletedFileList) {
                // "item_news_card" becomes "itemnewscardBinding", which matches
                // "ItemNewsCardBinding" only because the comparison ignores case. A kept layout
                // stays in sourceFiles, so its contents are still searched as references in the
                // drawable passes.
                if (getBindingClassName(unused).equalsIgnoreCase(getResourceName(binding))) {
                    // 有对应的 ViewBinding 类，保留该 xml 文件

                    // 从待删除列表中移除
                    readyDeletedFileList.remove(unused);

                    bindingCount++;
                    // The break leaves the inner loop right after the remove, so iteration never
                    // continues over the changed list.
                    break;
                }
            }
        }
        // 真正需要删除的 xml、不需要多加其他 Binding 文件影响了
        int xmlCount = readyDeletedFileList.size();
        // Deleted layouts are not taken out of sourceFiles; isResourceUsed skips them because they
        // no longer exist.
        for (File layout : readyDeletedFileList) {
            // 真正执行 xml 删除
            FileUtils.delete(layout);
        }
        readyDeletedFileList.clear();
        System.out.println("总 xml 文件数：" + xmlTotalCount);
        System.out.println("待删除 xml 文件数：" + xmlUnusedCount);
        System.out.println("使用 xml 文件数：" + xmlUsedCount);
        System.out.println("待删除 xml 文件有对应 ViewBinding 文件数：" + bindingCount);
        System.out.println("最终删除 xml 文件数：" + xmlCount);


        // 3、删除没使用的 drawable 资源。

        // style 文件统一加入到 source 文件里面去
        for (String styleFile : STYLE_FILES) {
            // Styles can reference drawables, so they are searched too, whether or not each path
            // exists.
            sourceFiles.add(new File(userDir + styleFile));
        }

        // 公共 res 目录下面的 drawable 文件全部加入到 source 文件里面去
        for (String commonDrawableDir : DRAWABLE_DIRS) {
            File[] drawableFiles = new File(userDir + commonDrawableDir).listFiles();
            if (drawableFiles == null) {
                continue;
            }
            // Drawable-folder files are searched for references and also judged themselves in the
            // pass below.
            sourceFiles.addAll(Arrays.asList(drawableFiles));
        }

        // density res dir 下的所有 xml 文件，只能加入到 source 文件里面
        for (String densityDrawableDir : DENSITY_DRAWABLE_DIRS) {
            File[] drawableXmlFiles = new File(userDir + densityDrawableDir).listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.endsWith("xml");
                }
            });
            if (drawableXmlFiles == null) {
                continue;
            }
            sourceFiles.addAll(Arrays.asList(drawableXmlFiles));
        }

        // 优先处理 main 公共 drawable 资源文件夹下面的引用文件,如果没有引用存在的话，判断是否有主题的匹配逻辑，判断有没有 flip 的 drawable 资源存在
        int drawableTotalCount = 0;
        int drawableUsedCount = 0;
        int drawableDeletedCount = 0;

        for (String drawableDir : DRAWABLE_DIRS) {
            // 读取所有 drawable 文件
            File dirFile = new File(userDir + drawableDir);
            File[] drawableFiles = dirFile.listFiles();
            if (drawableFiles == null || drawableFiles.length == 0) {
                continue;
            }
            System.out.println(dirFile.getAbsolutePath() + " 文件数：" + drawableFiles.length);
            drawableTotalCount += drawableFiles.length;

            boolean isExists = false;
            for (File drawable : drawableFiles) {
                String drawableName = getResourceName(drawable);
                // Deletions earlier in this loop already shrank sourceFiles, so a file referenced
                // only by a deleted drawable also counts as unused.
                isExists = isResourceUsed(drawableName,sourceFiles);
                boolean isThemeUse = false;
                // 如果没有使用过，判断主题下有没有使用
                if (!isExists) {
                    for (int i = 0; i < THEME_SUFFIXES.length; i++) {
                        if(drawableName.endsWith(THEME_SUFFIXES[i])){
                            // "ic_back_dark" becomes "ic_back_light", and "x_light" becomes
                            // "x_dark". The file is kept only if its counterpart is used.
                            String fileName = flipThemeSuffix(drawableName);
                            // Only the first matching suffix is flipped; a name with neither
                            // suffix keeps isThemeUse false and is deleted when unused.
                            isThemeUse = isResourceUsed(fileName,sourceFiles);
                            break;
                        }
                    }
                    if (isThemeUse) {
                        drawableUsedCount++;
                        continue;
                    }
                    // 此 drawable 文件名称程序中并非使用，删除该文件
                    FileUtils.delete(drawable);
                    // Removing the deleted file keeps its contents from counting as references for
                    // the files checked after it.
                    sourceFiles.remove(drawable);
                    drawableDeletedCount++;
                    continue;
                }
                drawableUsedCount++;
            }
        }

        // 最后处理 density res dir 下的所有图片文件
        for (String commonDrawableDir : DENSITY_DRAWABLE_DIRS) {
            File[] drawableFiles = new File(userDir + commonDrawableDir).listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // Only non-XML files are candidates here; the XML files from these folders
                    // were added as places to search.
                    return !name.endsWith("xml");
                }
            });
            if(drawableFiles == null || drawableFiles.length == 0){
                continue;
            }
            drawableTotalCount += drawableFiles.length;
            for (File commonDrawable : drawableFiles) {
                String drawableName = getResourceName(commonDrawable);
                // Runs after the drawable-folder pass, so images referenced only by selectors
                // deleted there are removed too.
                boolean isExists = isResourceUsed(drawableName,sourceFiles);
                boolean isThemeUse = false;
                // 如果没有使用过，判断主题下有没有使用
                if (!isExists) {
                    for (int i = 0; i < THEME_SUFFIXES.length; i++) {
                        if(drawableName.endsWith(THEME_SUFFIXES[i])){
                            String fileName = flipThemeSuffix(drawableName);
                            isThemeUse = isResourceUsed(fileName,sourceFiles);
                            break;
                        }
                    }
                    if (isThemeUse) {
                        drawableUsedCount++;
                        continue;
                    }
                    // 此 drawable 文件名称程序中并非使用，删除该文件
                    FileUtils.delete(commonDrawable);
                    sourceFiles.remove(commonDrawable);
                    drawableDeletedCount++;
                    continue;
                }
                drawableUsedCount++;
            }
        }
        System.out.println("总资源文件数：" + drawableTotalCount);
        System.out.println("使用资源文件数：" + drawableUsedCount);
        System.out.println("删除资源文件数：" + drawableDeletedCount);
    }

    // 获取翻转主题的结果，检测 _dark 结果有没有使用、返回 _light 再检测结果
    private static String getFlippedThemeName(File themeDrawable) {
        // Same flip as flipThemeSuffix, applied to the resource name of a file.
        return flipThemeSuffix(UnusedResourceCleaner.getResourceName(themeDrawable));
    }

    private static String flipThemeSuffix(String name) {
        for (int i = 0; i < THEME_SUFFIXES.length; i++) {
            String theme = THEME_SUFFIXES[i];
            if (name.endsWith(theme)) {
                // Example: "ic_back_dark" matches index 0, loses its 5-character suffix and
                // becomes "ic_back_light"; a name with neither suffix comes back unchanged.
                return name.substring(0, name.length() - theme.length()) + THEME_SUFFIXES[1 - i];
            }
        }
        return name;
    }

    // 获取 viewBinding 的类名
    private static String getBindingClassName(File file) {
        return toBindingClassName(UnusedResourceCleaner.getResourceName(file));
    }

    private static String toBindingClassName(String xmlFileName) {
        // Drops every underscore and appends "Binding"; the comparison with generated class names
        // ignores case.
        return xmlFileName.replace("_", "") + "Binding";
    }

}
