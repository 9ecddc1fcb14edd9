var NativeNotifier = {
    notify: function (event) { if (window.DocspadNative) { window.DocspadNative.onEvent(event); } }
};
