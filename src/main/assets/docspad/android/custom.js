DocViewer.platform = "android";
