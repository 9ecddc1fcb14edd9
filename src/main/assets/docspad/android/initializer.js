DocViewer.show(DocViewerStrings.loading);
if (FetchUtils.url.indexOf("{{") !== 0) {
    IO.get(FetchUtils.url, function (text) {
        DocViewer.show(text !== null ? text : DocViewerStrings.error);
        NativeNotifier.notify(text !== null ? "loaded" : "error");
    });
}
