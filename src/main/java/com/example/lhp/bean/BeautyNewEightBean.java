/*
 * Read-only model of project pages: the fields have getters but no setters, so they stay null
 * unless filled from outside, as by a JSON parser.
 */
package com.example.lhp.bean;

import java.util.List;

/**
 * beautyClass/projectPage2 的返回: the project pages shown in the home grid.
 */
public class BeautyNewEightBean {
    private List<ProjectPathsBean> projectPaths;

    public List<ProjectPathsBean> getProjectPaths() {
        return projectPaths;
    }

    public static class ProjectPathsBean {
        private String projectName;
        private String projectPath;

        public String getProjectName() {
            return projectName;
        }

        public String getProjectPath() {
            return projectPath;
        }
    }
}
